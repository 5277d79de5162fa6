package com.valnovex.root.appacademico;

import com.squareup.okhttp.ConnectionPool;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.nio.channels.FileChannel;
import java.nio.channels.OverlappingFileLockException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.CodeSource;
import java.util.concurrent.TimeUnit;

/**
 * Runs the stand-in school server (stubs/server, schoolserver.SchoolServer) as its own process on 127.0.0.1:443.
 * start() gives a fresh server, so fresh data; stop() ends it; a shutdown hook ends it with the JVM, and the server
 * also exits by itself when this JVM dies. Its output goes to &lt;buildDir&gt;/server/server.log, and at stop() the
 * requests it had no route for (and its errors) are echoed to stderr.
 * One server per machine: the first start() takes an exclusive lock on /tmp/school-stand-in-server.lock for the life
 * of the JVM, so a second test JVM waits. The running server's pid lives in a system property, which every
 * Robolectric sandbox (each with its own copy of this class) shares.
 */
public final class StandInServer {
    /** System property "pid\nlog\noffset" of the running server. The literal is interned: also the JVM-wide monitor. */
    private static final String KEY = "schoolserver.standin";
    private static final int PORT = 443;
    private static FileChannel machineLock;

    private StandInServer() {
    }

    public static void start() {
        synchronized (KEY) {
            stop();
            try {
                lockMachine();
                Path classes = where(schoolserver.SchoolServer.class), gson = where(com.google.gson.Gson.class);
                Path build = classes.getParent(), store = build.resolve("server/server.jks"), log = build.resolve("server/server.log");
                Path data = Paths.get(System.getProperty("basedir", System.getProperty("user.dir")), "stubs/server/school.json");
                if (!Files.isRegularFile(store)) throw new IllegalStateException("No key store " + store + " (build/android-build.sh makes it)");
                if (!waitFree(5000)) throw new IllegalStateException("127.0.0.1:" + PORT + " is held by a process this JVM did not start");
                long offset = Files.exists(log) ? Files.size(log) : 0;
                Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-Xmx256m",
                        "-Dschoolserver.watchParent=true", "-cp", classes + File.pathSeparator + gson,
                        "schoolserver.SchoolServer", data.toString(), store.toString(), String.valueOf(PORT))
                        .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.appendTo(log.toFile())).start();
                System.setProperty(KEY, p.pid() + "\n" + log + "\n" + offset);
                long end = System.currentTimeMillis() + 20000;
                while (!accepts()) {
                    if (!p.isAlive()) throw new IllegalStateException("The stand-in server exited (" + p.exitValue() + "), see " + log);
                    if (System.currentTimeMillis() > end) {
                        stop();
                        throw new IllegalStateException("The stand-in server did not accept on 127.0.0.1:" + PORT + " within 20 s, see " + log);
                    }
                    Thread.sleep(100);
                }
                ConnectionPool.getDefault().evictAll(); // no kept-alive connection to the previous server
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException("Could not start the stand-in server", e);
            }
        }
    }

    public static void stop() {
        synchronized (KEY) {
            String running = System.getProperty(KEY);
            if (running == null) return;
            System.clearProperty(KEY);
            String[] r = running.split("\n");
            ProcessHandle.of(Long.parseLong(r[0])).ifPresent(p -> {
                p.destroy();
                try {
                    p.onExit().get(10, TimeUnit.SECONDS);
                } catch (Exception e) {
                    p.destroyForcibly();
                }
            });
            try (RandomAccessFile f = new RandomAccessFile(r[1], "r")) {
                f.seek(Long.parseLong(r[2]));
                byte[] b = new byte[(int) (f.length() - f.getFilePointer())];
                f.readFully(b);
                for (String line : new String(b, StandardCharsets.UTF_8).split("\n"))
                    if (line.startsWith("404 NO ROUTE") || line.startsWith("500 ")) System.err.println("stand-in server: " + line);
            } catch (IOException | RuntimeException e) {
                System.err.println("stand-in server log " + r[1] + ": " + e);
            }
            waitFree(5000);
        }
    }

    /** Once per JVM: the machine-wide lock (waits while another JVM holds it) and the shutdown hook. */
    private static void lockMachine() throws IOException {
        if (machineLock != null) return;
        FileChannel ch = FileChannel.open(Paths.get("/tmp/school-stand-in-server.lock"), StandardOpenOption.CREATE, StandardOpenOption.WRITE);
        try {
            if (ch.tryLock() == null) {
                System.err.println("Waiting for another JVM's stand-in school server to end...");
                ch.lock();
            }
        } catch (OverlappingFileLockException heldByThisJvm) {
            // another sandbox's copy of this class took it
        }
        machineLock = ch;
        Runtime.getRuntime().addShutdownHook(new Thread(StandInServer::stop));
    }

    /** The class directory or jar holding c (its code source; under Robolectric's loader, from its resource URL). */
    private static Path where(Class<?> c) {
        try {
            CodeSource cs = c.getProtectionDomain().getCodeSource();
            if (cs != null && cs.getLocation() != null) return Paths.get(cs.getLocation().toURI());
            String res = c.getName().replace('.', '/') + ".class", u = c.getClassLoader().getResource(res).toString();
            return Paths.get(new URI(u.startsWith("jar:") ? u.substring(4, u.indexOf("!/")) : u.substring(0, u.length() - res.length())));
        } catch (Exception e) {
            throw new IllegalStateException("Cannot locate " + c, e);
        }
    }

    private static boolean accepts() {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress("127.0.0.1", PORT), 300);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Waits up to ms until nothing accepts on the port; tells whether it got there. */
    private static boolean waitFree(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (accepts()) {
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return true;
    }
}
