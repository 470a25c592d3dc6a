package us.pelveno.myadslibrary;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The host's part for the tests and the example: serves the ad configuration from 127.0.0.1.
 */
class ConfigServer {

    /** Answers every request with status and body, and points "config_url" at it. */
    static HttpServer serve(int status, String body) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        PreferenceManager.getDefaultSharedPreferences(appl.getContext()).edit()
                .putString("config_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/ads.json").apply();
        return server;
    }

    /** Waits for the download that retrieve_data started, then runs its onPostExecute. */
    static void awaitRetrieve() throws InterruptedException {
        // AsyncTask runs its tasks one at a time: this one runs once the download's result is posted.
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        done.await(30, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
