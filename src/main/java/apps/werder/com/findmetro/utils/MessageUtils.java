/*
 * Shows two modal support-library alert dialogs. One asks whether to turn GPS on and runs a
 * caller-supplied action if the user agrees. The other reports that the device has no way to
 * determine its location.
 */
package apps.werder.com.findmetro.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

import rx.functions.Action0;

public final class MessageUtils {

    public static void showChoiceDialog(@NonNull Context context, @NonNull final Action0 onAction) {
        new AlertDialog.Builder(context)
                .setTitle("Предупреждение")
                .setMessage("GPS на вашем устройстве выключен. \nХотите включить?")
                .setPositiveButton("Да", (dialog, which) -> onAction.call())
                .setNegativeButton("Нет", (dialog, which) -> dialog.cancel())
                .create()
                .show();
    }

    public static void showWarningDeviceHaventGps(@NonNull Context context) {
        new AlertDialog.Builder(context).setTitle("Ошибка")
                .setMessage("К сожалению ваше устройство не имеет никаких способов определить" +
                            " ваше местоположение\n" +
                            "Вызывайте такси!")
                .setPositiveButton("Да", null)
                .create()
                .show();
    }

}
