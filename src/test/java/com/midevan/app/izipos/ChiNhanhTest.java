/*
 * Tests switching branches from settings: the home screen opens settings, then the branch list,
 * where a confirm tapped before the list arrives must do nothing. Picking the second branch and
 * confirming has to restart home in a new, cleared task with the session's location changed, and
 * home then shows that branch's figures. A main-looper sync barrier holds the list's answer back,
 * and rows() renders the list as names with a tick on the chosen one.
 */
package com.midevan.app.izipos;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.MessageQueue;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.midevan.app.izipos.Activity.Activity_TrangChu.Activity_TrangChu;
import com.midevan.app.izipos.Util.SessionUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Settings → switch branch: the branch list, the choice, and the home screen it restarts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChiNhanhTest {

    /**
     * The stub server is reset before every test so branch and sales figures start the same each
     * time.
     */
    @Before
    public void setUp() {
        stubserver.StubServer.reset();
    }

    @Test
    public void choosingAnotherBranchRestartsHomeWithItsFigures() {
        Activity home = TrangChuTest.home("chu@demo.vn");
        home.findViewById(R.id.imgCaiDat).performClick();
        Activity settings = AppDriver.next(home);
        settings.findViewById(R.id.rlChuyenDoiChiNhanh).performClick();
        // the branch list's answer is held back: confirming before the list loads changes nothing
        MessageQueue queue = Looper.getMainLooper().getQueue();
        // Until the returned token is removed, synchronous messages queued on the main looper
        // after the barrier do not run, so the branch list cannot arrive yet.
        int barrier = queue.postSyncBarrier();
        Activity branches = AppDriver.next(settings);
        branches.findViewById(R.id.lnCapNhat).performClick();
        // The early confirm starts no activity and leaves the session on location "1".
        assertNull(shadowOf(branches).peekNextStartedActivity());
        assertEquals("1", new SessionUser(branches).getSessionUser().getLocationId());
        queue.removeSyncBarrier(barrier);
        RecyclerView list = branches.findViewById(R.id.recyclerView);
        // The list fills with the store's two branches once the barrier is lifted.
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 2);
        AppDriver.idleFor(100);
        // The current branch, the first row, is ticked at first.
        assertEquals("Chi nhánh Trung tâm ✓ | Chi nhánh Quận 7", rows(list));

        // Tapping row 1 moves the single tick to it; the session changes only when confirmed.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("Chi nhánh Trung tâm | Chi nhánh Quận 7 ✓", rows(list));
        AppDriver.screenshot(branches, "chinhanh");

        branches.findViewById(R.id.lnCapNhat).performClick();
        Intent restart = shadowOf(branches).peekNextStartedActivity();
        assertEquals(Activity_TrangChu.class.getName(), restart.getComponent().getClassName());
        // Checks for equality, so the restart carries exactly these two flags: home opens as the
        // root of a fresh task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        Activity home2 = AppDriver.follow(branches);
        assertEquals("2", new SessionUser(home2).getSessionUser().getLocationId());
        AppDriver.idleFor(500);
        // branch 2 today: 3 sales and 1 return
        AppDriver.waitFor(() -> text(home2, R.id.tv_currentDateTotalPurchaseInvoices).equals("3"));
        assertEquals("1", text(home2, R.id.tv_currentDateTotalReturnInvoices));
        assertEquals("263,000", text(home2, R.id.tv_finalCurrentDateRevenue));
        RecyclerView journal = home2.findViewById(R.id.recyclerView_NhatKy);
        AppDriver.waitFor(() -> journal.getAdapter().getItemCount() == 13);
        AppDriver.screenshot(home2, "chinhanh_trangchu");
    }

    /** Branch names, the ticked one marked ✓. */
    private static String rows(RecyclerView list) {
        // Example output for two rows with the second one ticked: "Chi nhánh Trung tâm | Chi nhánh
        // Quận 7 ✓".
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Reads laid-out holders only; this works because both rows fit on screen.
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            b.append(i == 0 ? "" : " | ").append(((TextView) row.findViewById(R.id.tvName)).getText())
                    .append(row.findViewById(R.id.imgCheck).getVisibility() == View.VISIBLE ? " ✓" : "");
        }
        return b.toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
