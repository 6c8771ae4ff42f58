package com.zenbelix.app.pregnantinfant;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import java.net.InetSocketAddress;
import java.net.Socket;

import backend.BackendServer;

/**
 * Starts the app as its host would: the backend stand-in on 127.0.0.1:8080 unless one already
 * answers there, then HomeActivity (or the activity named by the first argument, with the
 * following key=value arguments as string extras) under Robolectric, and prints what the screen
 * shows.
 */
public class AppLauncher {

    public static void main(String[] args) throws Exception {
        int port = Integer.getInteger("backend.port", 8080);
        if (!answers(port)) {
            BackendServer.start(port);
        }
        System.setProperty("app.url", "http://127.0.0.1:" + port + BackendServer.CONTEXT);
        StringBuilder extras = new StringBuilder();
        for (int i = 1; i < args.length; i++) {
            extras.append(args[i]).append('\n');
        }
        System.setProperty("launcher.activity", args.length > 0 ? args[0] : "");
        System.setProperty("launcher.extras", extras.toString());
        Result result = JUnitCore.runClasses(LaunchScreen.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private static boolean answers(int port) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", port), 300);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
