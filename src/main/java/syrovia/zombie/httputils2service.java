/*
 * Sends each job's request through one shared HttpClient with 30-second timeouts, and reports back
 * by raising jobdone on the job's BA. _process_globals must run before any _submitjob, because
 * until then _client is null and submitting throws. The send is asynchronous, so _submitjob
 * returns at once and the callback fills the job on the client's thread.
 */
package syrovia.zombie;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;

/** Runs the jobs' requests off the main thread and hands each job back on the main thread. */
public class httputils2service {
    private static HttpClient _client = null;

    public static String _process_globals() throws Exception {
        _client = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(30))
                .followRedirects(HttpClient.Redirect.NORMAL).build();
        return "";
    }

    public static void _submitjob(httpjob _job) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create(_job._link)).timeout(Duration.ofSeconds(30)).build();
        _client.sendAsync(request, HttpResponse.BodyHandlers.ofByteArray()).whenComplete((response, error) -> {
            // Only 2xx counts as success: 404 gives 404 / 100 = 4 and fails with "HTTP 404". On a
            // transport error response is null, and the short-circuit keeps statusCode from being
            // called on it.
            _job._success = error == null && response.statusCode() / 100 == 2;
            if (_job._success) {
                _job._response = response.body();
            } else {
                // Errors from sendAsync usually arrive wrapped, so the cause is shown when there
                // is one.
                _job._errormessage = error == null ? "HTTP " + response.statusCode()
                        : String.valueOf(error.getCause() == null ? error : error.getCause());
            }
            // The callback is not on the main thread, hence the cross-thread raise with the job as
            // the only argument.
            _job.ba.raiseEventFromDifferentThread(_job, null, 0, "jobdone", true, new Object[]{_job});
        });
    }
}
