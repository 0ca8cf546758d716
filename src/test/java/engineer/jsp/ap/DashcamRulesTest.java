package engineer.jsp.ap;

import static engineer.jsp.DashcamTestSupport.RECORDER_ID;
import static engineer.jsp.DashcamTestSupport.deviceStorage;
import static com.obvetix.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import engineer.jsp.DashcamTestSupport.Recorder;
import engineer.jsp.multicast.MulticastManager;
import engineer.jsp.rmtonline.preference.ParamPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;


/**
 * What the screens rest on: how the SDK reports an unbound phone, an unreachable recorder and a
 * refused command, and how it finds the recorder when no address is set.
 */
@RunWith(RobolectricTestRunner.class)
public class DashcamRulesTest {

    private final Recorder recorder = new Recorder();
    private RmtApImpl ap;

    @Before
    public void startRecorder() throws Exception {
        deviceStorage();
        ReflectionHelpers.setStaticField(RmtApFactory.class, "instance", null);
    }

    @After
    public void release() {
        // ap stays null in the discovery test, which never connects.
        if (ap != null) {
            ap.unregisterControlFileListener(recorder);
            ap.release();
        }
    }

    /**
     * Builds the instance and registers the recorder but does not verify, so each test chooses the
     * command it sends.
     */
    private void connect(String key) {
        ap = RmtApFactory.asInstance(RuntimeEnvironment.getApplication());
        ap.setDebugKey(key);
        ap.registerControlFileListener(recorder);
    }

    @Test
    public void aPhoneWithAnotherRecordersKeyIsNotBound() throws Exception {
        connect("860000000099999");
        ap.verificationDv();
        // With another key, verification is refused and reported through onError with code 5.
        waitFor(recorder.hasEvent("onError VERIFICATION 5"));
    }

    @Test
    public void anUnreachableRecorderIsAConnectFailureTheScreensRetry() throws Exception {
        String port = System.getProperty("obvetix.dashcam.httpPort");
        // The port is changed only around connect and restored in finally, so the instance built
        // there uses port 1 while later tests see the real value.
        System.setProperty("obvetix.dashcam.httpPort", "1");
        try {
            connect(RECORDER_ID);
        } finally {
            System.setProperty("obvetix.dashcam.httpPort", port);
        }
        ap.verificationDv();
        waitFor(recorder.hasEvent("onError VERIFICATION 2"));
    }

    @Test
    public void aRefusedCommandCarriesTheRecordersCodeWithTheSdksText() throws Exception {
        connect(RECORDER_ID);
        ap.deleteDvFs(deviceStorage().getAbsolutePath() + "/DCIM/Photo/none.jpg");
        // A refusal from the recorder arrives through onOk with a non-zero code, here 1020, not
        // through onError; its text comes from the SDK's getReturnMsgForWiFi map.
        waitFor(recorder.hasEvent("onOk DELETE 1020"));
        assertEquals("文件不存在", ParamPreference.getParamPreference(RuntimeEnvironment.getApplication())
                .getReturnMsgForWiFi().get(recorder.responses.get(Request.Status.DELETE).getErrorCode()));

        ap.getDvFs("/etc");
        // Asking for a folder outside the recorder's storage gets code 1022.
        waitFor(recorder.hasEvent("onOk FILELIST 1022"));
    }

    @Test
    public void withoutAnAddressSettingTheRecorderIsFoundByDiscovery() throws Exception {
        // clearProperty returns the old value, so finally can put it back once connect has been
        // made without an address.
        String host = System.clearProperty("obvetix.dashcam.host");
        try {
            connect(RECORDER_ID);
        } finally {
            System.setProperty("obvetix.dashcam.host", host);
        }
        // Discovery fills in the address only later, so the test polls for it.
        waitFor(() -> ap.isIpNotEmpty());
        assertEquals("127.0.0.1", ap.getIpAddress());
        ap.verificationDv();
        waitFor(recorder.hasEvent("onOk VERIFICATION 0"));
    }

    @Test
    public void discoveryReportsTheRecordersIdAndAddress() throws Exception {
        // A one-element array lets the anonymous listener store the item it receives; each
        // onIpOnline call overwrites it.
        final MulticastManager.MultiCastIpItem[] found = new MulticastManager.MultiCastIpItem[1];
        MulticastManager manager = new MulticastManager(RuntimeEnvironment.getApplication(), MulticastManager.DeviceType.phone);
        manager.setOnMulticastIpListener(new MulticastManager.MulticastIpListener() {
            @Override
            public void onIpOnline(String imei, MulticastManager.MultiCastIpItem item) {
                found[0] = item;
            }

            @Override
            public void onIpOffline(String imei) {
            }

            @Override
            public void onScanStart() {
            }

            @Override
            public void onScanStop() {
            }

            @Override
            public void onRecvBroadCastMsg(String msg) {
            }

            @Override
            public void onVerificationSuccess() {
            }
        });
        manager.init();
        try {
            manager.autoRefreshSendSelfIp();
            waitFor(() -> found[0] != null);
        } finally {
            // Runs in finally, so the receiver registered by init is removed even when the wait
            // times out.
            manager.unregisterReceiver();
        }
        assertEquals(RECORDER_ID, found[0].imei);
        assertEquals("127.0.0.1", found[0].ip);
        assertTrue(found[0].ip.length() > 0);
    }
}
