/*
 * Starts the wallet screen with no extras and checks that its withdrawal list reports eight
 * adapter items. It then taps the toolbar's menu text and reads the next started intent from the
 * application's shadow. That intent must name WalletDetailActivity, and the detail screen is built
 * from it, so it is set up with exactly what the wallet sent.
 */
package com.valroza.doctorv3.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.doctorv3.R;
import com.valroza.doctorv3.widget.TextToolBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The wallet, opened as the Mine tab opens it: its withdrawal list, and the toolbar link to the details. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Test
    public void walletShowsItsListAndOpensTheDetails() {
        UserWalletActivity wallet = Robolectric.buildActivity(UserWalletActivity.class).setup().get();
        RecyclerView list = wallet.findViewById(R.id.rv_list);
        // seven withdrawal rows and the footer
        assertEquals(8, list.getAdapter().getItemCount());

        TextToolBarLayout toolbar = wallet.findViewById(R.id.toolbar);
        toolbar.findViewById(R.id.toolbar_menu_text).performClick();
        Application app = RuntimeEnvironment.getApplication();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WalletDetailActivity.class.getName(), next.getComponent().getClassName());
        // No assertion follows; the check is that the detail screen's setup completes without
        // throwing.
        Robolectric.buildActivity(WalletDetailActivity.class, next).setup();
    }
}
