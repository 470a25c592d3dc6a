package us.pelveno.myadslibrary.example;

import static org.robolectric.Shadows.shadowOf;
import static us.pelveno.myadslibrary.Host.texts;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import us.pelveno.myadslibrary.Host;

/**
 * The host's part of the example, under Robolectric: serves stubs/ads.json from 127.0.0.1,
 * launches ExampleActivity twice as an app is launched twice, presses "Next" and prints what shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {

    @Test
    public void run() throws Exception {
        HttpServer server = Host.serve(200, Files.readString(Path.of("stubs/ads.json")));
        // The first launch downloads the config; with nothing stored yet, no ad shows.
        Robolectric.buildActivity(ExampleActivity.class).setup();
        Host.awaitRetrieve();
        ExampleActivity act = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        Host.awaitRetrieve();
        server.stop(0);
        act.next.performClick();
        shadowOf(act.getMainLooper()).idle();

        System.out.println("banner: " + texts(act.banner));
        System.out.println("native: " + texts(act.nativeAd));
        ShadowLog.getLogsForTag("stand-in").forEach(item -> System.out.println("interstitial: " + item.msg));
        System.out.println("started: " + shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }
}
