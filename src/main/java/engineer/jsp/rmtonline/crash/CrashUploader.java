/*
 * Runnable that sends the crash log held by its reporter to a fixed HTTP endpoint, printing any
 * exception instead of rethrowing it.
 */
package engineer.jsp.rmtonline.crash;

final class CrashUploader implements Runnable {

	private final CrashReporter context;

	CrashUploader(CrashReporter context) {
		this.context = context;
	}

	@Override
	public final void run() {
		try {
			CrashReporter.uploadCrashLog("http://crash-reports.example/crash/crash", null, context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
