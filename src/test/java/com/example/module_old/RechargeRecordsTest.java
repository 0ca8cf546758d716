/*
 * Starts the recharge record list with the device id that the service grid passes for car 3, and
 * checks the record count. It then taps the first record and follows it to the detail screen,
 * whose fields are filled after loading. The detail screen shows the amount, the package, the
 * order number and the device id broken into groups.
 */
package com.example.module_old;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.example.module_old.contract.view.activity.AliPAYTSucessActivity;
import com.example.module_old.contract.view.activity.AliRechargeActivity;
import com.obvetix.testsupport.AppTestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The data-plan recharges of a device and the detail of one. */
@RunWith(RobolectricTestRunner.class)
public class RechargeRecordsTest {
    @Rule
    public final TestRule owner = OldTestSupport.ownerLoggedIn();

    @Test
    public void recordsOfTheDeviceOpenTheirDetail() {
        // the extra the service grid passes for a data-plan device (seeded car 3, hardware 4)
        AliRechargeActivity records = OldTestSupport.start(AliRechargeActivity.class,
                new Intent().putExtra("deviceid", "860000000024680"));
        ListView list = (ListView) records.findViewById(R.id.listview_v);
        // The list fills after loading. Waiting for a non-zero count avoids asserting on an empty
        // adapter.
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals("充值记录", ((TextView) records.findViewById(R.id.title_text)).getText().toString());
        // The adapter count includes footer views, so they are subtracted to leave the two seeded
        // records.
        assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount());

        shadowOf(list).performItemClick(0);
        AliPAYTSucessActivity detail = OldTestSupport.follow(records, AliPAYTSucessActivity.class);
        TextView price = (TextView) detail.findViewById(R.id.count_price);
        // The price is set after the detail loads, so the test waits for non-empty text.
        AppTestSupport.waitFor(() -> price.getText().length() > 0);

        assertEquals("-5.00", price.getText().toString());
        assertEquals("月包 500M", ((TextView) detail.findViewById(R.id.vip_dengj)).getText().toString());
        assertEquals("500M", ((TextView) detail.findViewById(R.id.tv_zhaoshu)).getText().toString());
        assertEquals("SIM3001", ((TextView) detail.findViewById(R.id.order_de)).getText().toString());
        // The 15-digit device id 860000000024680 is shown as 8600, 0000, 0024 and 680, joined by
        // two tabs each.
        assertEquals("8600\t\t0000\t\t0024\t\t680", ((TextView) detail.findViewById(R.id.chongzhi_deviceid)).getText().toString());
    }
}
