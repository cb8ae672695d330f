/*
 * Launches an external Forms client with a URL whose pipe name comes from the command line, then
 * echoes that client's output to the console. Any error ends in an error dialog with a single Exit
 * button.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

/**
 * Call terminal line request for launch forms and check in console onside output string
 *
 */
public class Main {
    public Main() {
        super();
    }

    public static void main(String[] args) {
        try {
            // The first argument is a URL template containing "pipe_name="; the second is the pipe
            // name.
            if (args.length != 2) throw new Exception("Wrong count of input arguments.\n");

            String pipeName = args[1];

            String destURL = "";
            Pattern pattern = Pattern.compile("pipe_name=");
            // If the template lacks "pipe_name=", destURL stays empty. Otherwise every occurrence
            // gets the pipe name appended, so "pipe_name=x" with pipe "p" becomes "pipe_name=px".
            Matcher matcher = pattern.matcher(args[0]);
            while (matcher.find()) destURL = matcher.replaceAll("pipe_name=" + pipeName);

            Process ps = Runtime.getRuntime().exec(new String[] { "java", "-jar", "frmsal.jar",
                                                                 "-url", destURL });
            InputStream is = ps.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(is));

            // Matches, ignoring case, any line containing "FRM-" followed by digits.
            String regularEx = "(?i)(.*FRM-\\d+.*)";
            String line = null;
            String message = "";
            // Reading stops at a session ID line (English or Russian) or at end of stream.
            while ((line = br.readLine()) != null) {
                System.out.println(line);
                if (line.equalsIgnoreCase("Connection refused: connect"))
                    message += "Connection refused.\n";
                if (line.equalsIgnoreCase("Connection timed out: connect"))
                    message += "Connection timed out.\n";
                // Connection messages collected so far are put before the FRM line.
                if (line.matches(regularEx)) throw new Exception(message + line + "\n");
                else if (line.contains("Forms Session ID") ||
                         line.contains("Идентификатор сеанса Forms")) break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Object[] options = { "Exit" };
            // Messages end in a newline, so the contact advice starts on its own line.
            JOptionPane.showOptionDialog(null, e.getMessage() + "Contact your administrator.",
                                         "Error",
                                         JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,
                                         null, options, options[0]);
        }
    }

}
