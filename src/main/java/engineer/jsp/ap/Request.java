package engineer.jsp.ap;

/**
 * One request of the phone to the recorder's command and file API. The status names the
 * operation; it comes back with every answer (ControlFileListener.onOk / onError).
 */
public final class Request {

    public enum Status {
        /** check the phone's key against the recorder; answers the preview size */
        VERIFICATION("verification"),
        /** the live view address (ws://...) */
        CARLIVE("live"),
        /** pause / resume the live frames */
        PAUSE("pause"),
        RESUME("resume"),
        /** commands whose result the recorder pushes later over TCP */
        TAKE_PICTURE("takepicture"),
        RECORD("record"),
        ADAS_CALIBRATION("adas"),
        /** listings: the root folder, one folder, the video and the picture folders */
        ROOTFILELIST("files"),
        FILELIST("files"),
        GET_VIDEO("files"),
        GET_PICTURE("files"),
        OPEN("open"),
        DELETE("delete"),
        DOWNLOAD("download");

        final String path;

        Status(String path) {
            this.path = path;
        }
    }

    final Status status;
    final StringBuilder query = new StringBuilder();

    Request(Status status) {
        this.status = status;
    }

    Request param(String name, Object value) {
        if (value == null) {
            return this;
        }
        try {
            query.append(query.length() == 0 ? '?' : '&').append(name).append('=')
                    .append(java.net.URLEncoder.encode(String.valueOf(value), "UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    String url(String ip, int port) {
        return "http://" + ip + ":" + port + "/" + status.path + query;
    }
}
