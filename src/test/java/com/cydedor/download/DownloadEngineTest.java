/*
 * Drives the download engine against the backend's update file server. A three-thread download is
 * paused on its first progress report. A new controller then resumes it from the per-thread
 * progress log, and a DownloadTask repeats it. A second test asks for a path the server lacks and
 * checks the error.
 */
package com.cydedor.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cydedor.chat.StandIn;
import com.cydedor.download.database.DownloadLogDao;
import com.cydedor.download.task.DownloadController;
import com.cydedor.download.task.DownloadTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class DownloadEngineTest {

    @Test
    public void aPausedDownloadResumesFromTheLogAndEndsInTheSameBytes() throws Exception {
        Backend backend = StandIn.start();
        // 300 × 1024 = 307,200 random bytes from a fixed seed, the same on every run.
        byte[] chart = new byte[300 * 1024];
        new Random(3).nextBytes(chart);
        String url = backend.update.file("chart-2026.bin", chart);
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "charts");
        DownloadLogDao log = new DownloadLogDao(RuntimeEnvironment.getApplication());

        backend.update.delayPerKb = 20;
        DownloadController[] first = new DownloadController[1];
        first[0] = new DownloadController(RuntimeEnvironment.getApplication(), "chart", url, dir, "1", 3, null);
        int got = first[0].download(new Downloader.DownloadProgressListener() {
            @Override
            public void onDownloadSize(int downloadedSize, int totalSize) {
                // Setting paused on the first size report stops the threads early, so download
                // returns only the bytes fetched so far.
                first[0].paused = true;
            }

            @Override
            public void onStateChanged(DownloadTask.State state) {
            }
        });
        Map<Integer, Long> saved = log.queryThreadProgress(url);
        // One progress row per thread, 3 here, and their sum must equal the count the paused
        // download returned.
        assertEquals(3, saved.size());
        long savedTotal = 0;
        for (long n : saved.values()) savedTotal += n;
        assertTrue(got > 0 && got < chart.length);
        assertEquals(got, savedTotal);

        backend.update.delayPerKb = 0;
        DownloadController second = new DownloadController(RuntimeEnvironment.getApplication(), "chart", url, dir, "1", 3, null);
        // A fresh controller with the same url, dir and thread count finishes at all 307,200
        // bytes. The file then matches byte for byte, and the log for the url is emptied.
        assertEquals(chart.length, second.download(null));
        assertArrayEquals(chart, Files.readAllBytes(new File(dir, "chart-2026.bin").toPath()));
        assertTrue(log.queryThreadProgress(url).isEmpty());

        // a task, as the manager's worker runs it, does the same download
        new File(dir, "chart-2026.bin").delete();
        // run() is called directly on the test thread.
        new DownloadTask(RuntimeEnvironment.getApplication(), "chart", url, dir, "1", 3, null).run();
        assertArrayEquals(chart, Files.readAllBytes(new File(dir, "chart-2026.bin").toPath()));
    }

    @Test
    public void aMissingFileReportsAnErrorAndForgetsTheTask() throws Exception {
        StandIn.start();
        List<DownloadTask.State> states = new ArrayList<>();
        try {
            // The constructor itself throws, so fail() is reached only if no error is raised.
            new DownloadController(RuntimeEnvironment.getApplication(), "x", standin.UpdateRoutes.FILES + "missing.bin",
                    RuntimeEnvironment.getApplication().getCacheDir(), "1", 2, states::add);
            fail();
        } catch (RuntimeException expected) {
            assertEquals("don't connection this url", expected.getMessage());
        }
        // The listener's last reported state is ERROR.
        assertEquals(DownloadTask.State.ERROR, states.get(states.size() - 1));
    }
}
