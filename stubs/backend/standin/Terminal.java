/*
 * Stand-in for the satellite terminal (a SAILOR Fleet One) that the app reaches by telnet on port
 * 5454 of the boat's Wi-Fi router: it echoes each AT command as the terminal does, then answers
 * AT+CGMM (model), AT+CGSN (IMEI), AT+CIMI (IMSI) and AT+CGMI (maker) followed by OK, and any
 * other command with ERROR.
 */
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Terminal {

    public static final int PORT = 5454;

    public final Map<String, String> answers = new HashMap<>();
    private ServerSocket server;

    public Terminal() {
        answers.put("AT+CGMM", "SAILOR Fleet One");
        answers.put("AT+CGSN", "353816050012345");
        answers.put("AT+CIMI", "901112112345678");
        answers.put("AT+CGMI", "Thrane & Thrane");
    }

    public void start() throws IOException {
        server = new ServerSocket(PORT, 4, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    Thread c = new Thread(() -> serve(s), "terminal-session");
                    c.setDaemon(true);
                    c.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "terminal");
        t.setDaemon(true);
        t.start();
    }

    public void stop() {
        try {
            if (server != null) server.close();
        } catch (IOException ignored) {
        }
    }

    private void serve(Socket s) {
        try (Socket socket = s) {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
            OutputStream out = socket.getOutputStream();
            for (String line; (line = in.readLine()) != null; ) {
                // only the printable text: no telnet option bytes, no CR
                String cmd = line.replaceAll("[^\\x20-\\x7e]", "").trim().toUpperCase();
                if (cmd.isEmpty()) continue;
                String answer = answers.get(cmd);
                String reply = cmd + "\r\n" + (answer == null ? "ERROR" : "\r\n" + answer + "\r\n\r\nOK") + "\r\n";
                out.write(reply.getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
            }
        } catch (IOException ignored) {
        }
    }
}
