/*
 * Holds one GET job: its owning BA, its name, its link and, once finished, the success flag, the
 * error message or the response bytes. _initialize must run before _download, since completion is
 * raised through the stored ba. _download only records the link and submits it; the result fields
 * are filled later from another thread.
 */
package syrovia.zombie;

import anywheresoftware.b4a.BA;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** One HTTP request; httputils2service runs it and raises jobdone(job) to the subs of the BA that made it. */
public class httpjob {
    public BA ba;
    public String _jobname = "";
    public boolean _success = false;
    public String _errormessage = "";
    public String _link = "";
    public byte[] _response = null;

    /**
     * _target is not read; completion always goes to the subs of ba.
     */
    public String _initialize(BA _ba, String _name, Object _target) throws Exception {
        ba = _ba;
        _jobname = _name;
        return "";
    }

    public String _download(String _url) throws Exception {
        _link = _url;
        httputils2service._submitjob(this);
        return "";
    }

    // A GET whose parameters alternate keys and values
    public String _download2(String _url, String[] _parameters) throws Exception {
        StringBuilder query = new StringBuilder(_url);
        // Reads the array two at a time, so an odd length throws ArrayIndexOutOfBoundsException on
        // the last key; for example ["a","1","b","x y"] gives url?a=1&b=x+y.
        for (int i = 0; i < _parameters.length; i += 2) {
            query.append(i == 0 ? "?" : "&").append(URLEncoder.encode(_parameters[i], StandardCharsets.UTF_8))
                    .append('=').append(URLEncoder.encode(_parameters[i + 1], StandardCharsets.UTF_8));
        }
        return _download(query.toString());
    }

    public String _release() throws Exception {
        _response = null;
        return "";
    }
}
