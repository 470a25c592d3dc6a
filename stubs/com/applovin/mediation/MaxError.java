// Stand-in for the AppLovin MAX SDK (not the real one): an error that a load or show reports.
package com.applovin.mediation;

public interface MaxError {
}
