/*
 * Checks car 1's service catalogue and the editing of its chosen services, with the owner logged
 * in and ARouterRule in place. Before each test the backend's chosen list is reset to S01, S02 and
 * S04, so each test starts from three services whatever the other test saved. The first test
 * starts the catalogue directly and follows a tile to the reward screen. The second reaches the
 * catalogue from the dashboard, adds S03 and saves. It then checks the catalogue row, the stored
 * order and the reloaded dashboard row.
 */
package com.example.module_old;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.module_old.contract.view.activity.AllDate_Reward_Activity;
import com.example.module_old.contract.view.activity.CarWithNetActivity;
import com.example.module_old.contract.view.activity.EditMenuActivity;
import com.example.module_old.contract.view.activity.JIaShiDriveingActivity;
import com.obvetix.testsupport.ARouterRule;
import com.obvetix.testsupport.AppTestSupport;
import com.obvetix.testsupport.PhoneHost;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The device service catalogue of a car and the editing of its home row. */
@RunWith(RobolectricTestRunner.class)
public class ServiceCatalogueTest {
    @Rule
    public final TestRule owner = OldTestSupport.ownerLoggedIn();
    @Rule
    public final ARouterRule arouter = new ARouterRule();
    /**
     * Set by openCatalogueOfCar1. The second test uses its own local activity instead.
     */
    private CarWithNetActivity catalogue;

    @Before
    public void seededHomeRowOfCar1() throws Exception {
        // Restores the three seeded services, undoing the S03 that the save test adds, so the
        // tests pass in either order.
        OldTestSupport.post("/app/saveMyService.html", "uuid=" + OldTestSupport.OWNER + "&orderId=1&serverIdList=S01,S02,S04");
    }

    private void openCatalogueOfCar1() {
        // the extras JIaShiDriveingActivity.reff() passes for seeded car 1
        catalogue = OldTestSupport.start(CarWithNetActivity.class, new Intent()
                .putExtra("orderid", "1").putExtra("Hardware", "9").putExtra("DriveRecorder", "860000000012345")
                .putExtra("relatedId", "OD20180001").putExtra("relateorder", "0").putExtra("Old_order", "0")
                .putExtra("pointMaintainvaluesta", "1").putExtra("Shop_pay_order", "1").putExtra("From4s", "沈阳华晨4S店")
                .putExtra("carno", "辽A12345").putExtra("carnosFrame", "LSVAB4187E2012345").putExtra("foundation_anarchy", "1"));
        // The row of chosen services fills after loading. Three children match the three seeded
        // services.
        final LinearLayout row = (LinearLayout) catalogue.findViewById(R.id.ll_use_application);
        AppTestSupport.waitFor(() -> row.getChildCount() == 3);
    }

    /**
     * Returns an item's holder from inside a group: the outer list has one row per group, and each
     * row holds an inner list. Both holders must already be laid out, or
     * findViewHolderForAdapterPosition returns null and this method throws.
     */
    private static RecyclerView.ViewHolder item(RecyclerView groups, int group, int item) {
        RecyclerView inner = (RecyclerView) groups.findViewHolderForAdapterPosition(group).itemView
                .findViewById(R.id.rv_edit_menu_group_items);
        return inner.findViewHolderForAdapterPosition(item);
    }

    @Test
    public void catalogueListsTheOrdersPackagesAndOpensAService() {
        openCatalogueOfCar1();
        assertEquals("我的应用", ((TextView) catalogue.findViewById(R.id.title_text)).getText().toString());
        RecyclerView groups = (RecyclerView) catalogue.findViewById(R.id.rv_edit_menu_total);
        // Car 1's packages show as two groups.
        assertEquals(2, groups.getAdapter().getItemCount());
        AppTestSupport.waitFor(() -> groups.findViewHolderForAdapterPosition(0) != null);
        RecyclerView.ViewHolder reward = item(groups, 0, 0);
        assertEquals("月度奖励", ((TextView) reward.itemView.findViewById(R.id.tv_sigle_menu_name)).getText().toString());

        reward.itemView.performClick();

        AllDate_Reward_Activity rewards = OldTestSupport.follow(catalogue, AllDate_Reward_Activity.class);
        // The reward screen receives the relatedId that the catalogue was given.
        assertEquals("OD20180001", rewards.getIntent().getStringExtra("relatedId"));
    }

    @Test
    public void savedServicesShowOnTheCatalogueAndTheDashboardRow() throws Exception {
        PhoneHost phone = new PhoneHost();
        JIaShiDriveingActivity dashboard = OldTestSupport.dashboard(phone);
        GridView services = (GridView) dashboard.findViewById(R.id.market_devices);
        services.getChildAt(3).findViewById(R.id.all_fuwu).performClick(); // the row's last tile: all services
        CarWithNetActivity catalogue = phone.runUntil(CarWithNetActivity.class);
        LinearLayout row = (LinearLayout) catalogue.findViewById(R.id.ll_use_application);
        // Waits for the three seeded services before opening the editor.
        AppTestSupport.waitFor(() -> row.getChildCount() == 3);

        catalogue.findViewById(R.id.tv_edit_applicationa_total).performClick();
        EditMenuActivity edit = phone.runUntil(EditMenuActivity.class);
        RecyclerView groups = (RecyclerView) edit.findViewById(R.id.rv_edit_menu);
        RecyclerView chosen = (RecyclerView) edit.findViewById(R.id.rl_my_application_menu);
        // Three services are chosen before editing, matching the reset list.
        assertEquals(3, chosen.getAdapter().getItemCount());
        AppTestSupport.waitFor(() -> groups.findViewHolderForAdapterPosition(0) != null);
        item(groups, 0, 2).itemView.performClick();              // add 流量充值 (S03)
        // A holder at position 3 means a fourth chosen service has appeared, showing the add took
        // effect before saving.
        AppTestSupport.waitFor(() -> chosen.findViewHolderForAdapterPosition(3) != null);
        edit.findViewById(R.id.tv_edit_ok).performClick();

        phone.runUntil(CarWithNetActivity.class);                 // saved: the edit screen hands its list back
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The row grows from 3 to 4 children with the list that is handed back.
        assertEquals(4, row.getChildCount());
        String stored = OldTestSupport.get("/app/homepage/MyService.html?uuid=" + OldTestSupport.OWNER + "&orderId=1");
        // The stored list must keep S01 before S02 and place the added S03 after S04.
        assertTrue(stored, stored.indexOf("S01") < stored.indexOf("S02") && stored.indexOf("S04") < stored.indexOf("S03"));

        catalogue.findViewById(R.id.back_lin).performClick();
        phone.runUntil(JIaShiDriveingActivity.class);             // back with result 10009: the row reloads
        // Before the edit the grid had four children, three services plus the all-services tile at
        // index 3. After the reload it has five, and index 3 is the new service.
        AppTestSupport.waitFor(() -> services.getChildCount() == 5);
        assertEquals("流量充值", ((TextView) services.getChildAt(3).findViewById(R.id.deivcei_ic)).getText().toString());
    }
}
