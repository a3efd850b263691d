package backend;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Starts the backend stand-in (stubs/, see Backend) on daemon threads when a JUnit run starts,
 * so the tests reach the app's server through it; surefire registers this listener. If the
 * port is already bound, a stand-in is assumed to run already.
 */
public class BackendListener extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        Backend.startInBackground();
    }
}
