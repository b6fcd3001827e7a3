package mqra.fvt.client;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Feeds the start a put and a get on standard input and reads what it prints.
 */
public class MQRAFVTClientTest {

	@Test
	public void getByPropertyPrintsTheIdThatPutPrinted() throws Exception {
		// The real streams are saved and restored so that later tests read and print normally.
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// A selector with spaces checks that the client keeps it as one word; the get waits up to
		// 1000 ms.
		System.setIn(new ByteArrayInputStream("put Required JMSCorrelationID=c1 color=red\nget Supports 1000 color = 'red'\n".getBytes("UTF-8")));
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			MQRAFVTClient.main(new String[0]);
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		// The container logs to standard output too; the message IDs are the lines that start with ID:.
		List<String> ids = new ArrayList<String>();
		// \R matches any line break, whatever separator the container and println use.
		for (String line : printed.toString("UTF-8").split("\\R")) {
			if (line.startsWith("ID:")) {
				ids.add(line);
			}
		}
		// One ID is printed by put and one by get; equal IDs show the get received the very
		// message the put sent.
		assertEquals(2, ids.size());
		assertEquals(ids.get(0), ids.get(1));
	}
}
