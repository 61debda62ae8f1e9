// Stand-in for the HTTP utility library's service: runs each job's POST on a background
// thread, with the URL's query percent-encoded, and completes the job on the main thread.
package b4a.kickerms.app;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import anywheresoftware.b4a.BA;

public class httputils2service {
	private static final ExecutorService pool = Executors.newCachedThreadPool();

	static void _submitjob(final httpjob job) {
		pool.execute(new Runnable() {
			public void run() {
				boolean ok;
				String reply;
				try {
					reply = post(job.url, job.body);
					ok = true;
				} catch (Exception e) {
					reply = String.valueOf(e);
					ok = false;
				}
				final boolean success = ok;
				final String text = reply;
				BA.handler.post(new Runnable() {
					public void run() {
						try {
							job.complete(success, text);
						} catch (Exception e) {
							throw new RuntimeException(e);
						}
					}
				});
			}
		});
	}

	private static String post(String url, String body) throws Exception {
		URL u = new URL(url);
		URL encoded = new URL(new URI(u.getProtocol(), u.getAuthority(), u.getPath(), u.getQuery(), null).toASCIIString());
		HttpURLConnection c = (HttpURLConnection) encoded.openConnection();
		// This stub sends every job as a POST of its body, whereas the library's service sends
		// whatever request the job built, such as a GET for a download.
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.getBytes(StandardCharsets.UTF_8));
		}
		if (c.getResponseCode() >= 300)
			throw new java.io.IOException("HTTP " + c.getResponseCode() + " " + c.getResponseMessage());
		try (InputStream in = c.getInputStream()) {
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			in.transferTo(b);
			return b.toString(StandardCharsets.UTF_8);
		}
	}
}
