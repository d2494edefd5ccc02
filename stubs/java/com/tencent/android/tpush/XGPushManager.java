// Stand-in for Tencent push TPNS (not served by the registry): registering and binding accounts report success through the callback on the main thread; no message ever arrives.
package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class XGPushManager {
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    // The device token of this process, made on the first registration.
    private static String sToken;

    private static final List<AccountInfo> sAccounts = new ArrayList<>();

    public enum AccountType {
        UNKNOWN(0);

        public final int value;

        AccountType(int value) {
            this.value = value;
        }
    }

    public static class AccountInfo {
        public int accountType;

        public String accountName;

        public AccountInfo(int accountType, String accountName) {
            this.accountType = accountType;
            this.accountName = accountName;
        }
    }

    public static synchronized void registerPush(Context context, final XGIOperateCallback callback) {
        if (sToken == null) {
            // A random dashless UUID made on the device, kept until unregisterPush; real TPNS
            // tokens come from its push service.
            sToken = UUID.randomUUID().toString().replace("-", "");
        }
        final String token = sToken;
        sMainHandler.post(() -> callback.onSuccess(token, 0));
    }

    public static synchronized void unregisterPush(Context context) {
        sToken = null;
    }

    public static synchronized void upsertAccounts(Context context, List<AccountInfo> accounts, final XGIOperateCallback callback) {
        for (AccountInfo info : accounts) {
            removeAccount(info.accountType);
            sAccounts.add(info);
        }
        // The app's callbacks take the data as non-null: hand back the accounts bound.
        sMainHandler.post(() -> callback.onSuccess(accounts, 0));
    }

    public static synchronized void delAllAccount(Context context) {
        sAccounts.clear();
    }

    private static void removeAccount(int accountType) {
        for (int i = sAccounts.size() - 1; i >= 0; i--) {
            if (sAccounts.get(i).accountType == accountType) {
                sAccounts.remove(i);
            }
        }
    }
}
