package app.staples.mobile.cfa.sku;

import android.widget.CompoundButton;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;

final class PickupCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SkuFragment skuFragment;
    final MainActivity activity;

    PickupCheckedListener(SkuFragment skuFragment, MainActivity mainActivity) {
        this.skuFragment = skuFragment;
        this.activity = mainActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Pickup cannot be switched off: unchecking shows an alert and turns the switch back on.
        // That re-fires this listener with isChecked true, which does nothing, so there is no
        // loop.
        if (!isChecked) {
            this.activity.showAlertDialog(R.string.not_available_online, R.string.not_available_online_note);
            this.skuFragment.pickupSwitch.setChecked(true);
        }
    }
}
