/*
 * Background WorkManager job that checks whether the app is still under battery optimization. If
 * BatteryReminderManager allows it, the job records a reminder by calling onDialogShown and then
 * markShown.
 */
package ir.galvolia.sepehr.ui.components.view.permissionManager.worker

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import ir.galvolia.sepehr.ui.components.view.permissionManager.BatteryReminderManager
import ir.galvolia.sepehr.ui.components.view.permissionManager.helpers.BatteryOptimizationHelper

/**
 * بررسی خودکار وضعیت بهینه‌سازی باتری
 */
class BatteryCheckWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    override fun doWork(): Result {
        val ctx = applicationContext
        if (!BatteryOptimizationHelper.isBatteryOptimizationIgnored(ctx)) {
            if (BatteryReminderManager.shouldShow(ctx)) {
                BatteryReminderManager.onDialogShown(ctx, true)
                BatteryReminderManager.markShown(ctx)
            }
        }
        // Success is returned whether or not a reminder was recorded, so WorkManager does not
        // retry this run.
        return Result.success()
    }
}
