package com.lw;

import java.nio.file.Files;
import java.nio.file.Paths;

import server.LinWearServer;

/** Starts the server stand-in once per test run on 127.0.0.1 and points the app at it. */
public final class TestServer {

    public static synchronized void start() throws Exception {
        // Android sets it; OkHttp headers need it
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; Android 15)");
        if (System.getProperty("linwear.server.url") == null) {
            LinWearServer server = new LinWearServer(0, Paths.get("stubs/server/data"), Files.createTempDirectory("server-state"));
            server.start();
            System.setProperty("linwear.server.url", "http://127.0.0.1:" + server.getPort());
            System.setProperty("linwear.wechat.url", "http://127.0.0.1:" + server.getPort());
        }
    }

    private TestServer() {
    }
}
