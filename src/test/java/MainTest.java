/*
 * Runs Main.main against a local HTTP server and checks that the captured standard output holds
 * the pipe name joined onto the URL and a session ID line. It also forces headless AWT and checks
 * that failures write their cause to standard error before an error dialog is attempted.
 */
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.awt.HeadlessException;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;

import org.junit.Test;

public class MainTest {
    @Test
    public void launchPrintsSessionId() throws Exception {
        // Port 0 lets the system choose a free port, which is read back for the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.start();
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // Autoflush makes printed lines reach the buffer before the assertions read it.
        System.setOut(new PrintStream(captured, true));
        try {
            Main.main(new String[] { "http://localhost:" + server.getAddress().getPort() +
                                     "/forms/frmservlet?config=app&pipe_name=", "mypipe" });
        } finally {
            System.setOut(out);
            server.stop(0);
        }
        assertTrue(captured.toString().contains("pipe_name=mypipe"));
        assertTrue(captured.toString().contains("Forms Session ID"));
    }

    @Test
    public void failureShowsCause() throws Exception {
        // Headless mode makes any dialog throw HeadlessException, which fails() counts as the
        // dialog.
        System.setProperty("java.awt.headless", "true");
        PrintStream err = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setErr(new PrintStream(captured, true));
        try {
            // Port 1 is expected to refuse the connection.
            fails(new String[] { "http://localhost:1/forms/frmservlet?pipe_name=", "mypipe" });
            assertTrue(captured.toString().contains("Connection refused.\nFRM-92050"));
            // A single argument should trigger the argument-count message.
            fails(new String[] { "http://localhost:1/" });
            assertTrue(captured.toString().contains("Wrong count of input arguments."));
        } finally {
            System.setErr(err);
        }
    }

    private static void fails(String[] args) {
        try {
            Main.main(args);
        } catch (HeadlessException e) {
            return;
        }
        // Reached only if Main.main returns without trying to show a dialog.
        throw new AssertionError("no error dialog");
    }
}
