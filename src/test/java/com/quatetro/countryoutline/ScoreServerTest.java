package com.quatetro.countryoutline;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.sun.net.httpserver.HttpsServer;

import org.junit.Test;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import scores.ScoreServer;

public class ScoreServerTest extends GameTest {

	@Test
	public void aFinishedTimedLevelSendsItsTimeToTheScoreServer() throws Exception {
		BlockingQueue<String> requests = new LinkedBlockingQueue<String>();
		HttpsServer server = ScoreServer.start(System.getProperty("javax.net.ssl.trustStore"),
				System.getProperty("javax.net.ssl.trustStorePassword").toCharArray(), requests::add);
		try {
			start(LevelfinishActivity.class, new Intent().putExtra("level", 2).putExtra("score", 12.5f));
			assertEquals("GET /level.php?l=3&t=12.5", requests.poll(20, TimeUnit.SECONDS));
		} finally {
			// Stopping in finally frees port 443 even when the assertion fails.
			server.stop(0);
		}
	}
}
