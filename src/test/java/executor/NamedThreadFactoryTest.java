/*
 * Checks that NamedThreadFactory names its threads GAC_Executor[n], counting from 0 for each
 * factory. It also checks that a created thread, once started, runs the runnable it was given.
 */
package executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NamedThreadFactoryTest {

    @Test
    public void numbersItsThreadsAndRunsTheRunnable() throws Exception {
        NamedThreadFactory factory = new NamedThreadFactory();
        CountDownLatch ran = new CountDownLatch(1);
        Thread first = factory.newThread(ran::countDown);
        Thread second = factory.newThread(() -> { });
        // newThread only builds the thread; the number is assigned at creation, not when the
        // thread starts.
        assertEquals("GAC_Executor[0]", first.getName());
        assertEquals("GAC_Executor[1]", second.getName());
        first.start();
        // Bounded wait, so a thread that never runs fails the test instead of hanging it.
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }
}
