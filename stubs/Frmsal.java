import java.net.ConnectException;
import java.net.URL;

/**
 * Stand-in for Oracle's Forms Standalone Launcher (frmsal.jar): called as -url <url>,
 * it connects to the Forms server at the URL and prints what the launcher prints
 *
 */
public class Frmsal {
    public static void main(String[] args) throws Exception {
        String url = args[1];
        System.out.println(url);
        try {
            new URL(url).openConnection().connect();
            System.out.println("Forms Session ID is " + ProcessHandle.current().pid());
        } catch (ConnectException e) {
            System.out.println(e.getMessage() + ": connect");
            System.out.println("FRM-92050: Failed to connect to the Server: " + url);
        }
    }

}
