/*
 * Puts several small callbacks behind one class, with kind choosing the branch in each method.
 * They cover component factories for a container, error logging, cursor checks, app-info strings
 * and reading a registrar's components. a does not look at kind.
 */
package app.background;

import android.content.Context;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Set;

public final class SwitchedCallback implements io.reactivex.rxjava3.functions.Function, io.reactivex.rxjava3.functions.Consumer, z2.o_2.a_2, TextInputLayout.e_2, d6.f_2.a_2, p5.f_2, p5.e_2 {
    /**
     * Chooses the branch; each method's default covers every kind it does not list, so kind 8
     * takes the default branch of c, accept and apply.
     */
    public final int kind;

    public SwitchedCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public java.lang.Object c(p5.t_2 container) {
        switch (this.kind) {
            case 0:
                Context context = container.a(Context.class);
                String persistenceKey = container.a(l5.d.class).c();
                Set consumers = container.d(w5.e_2.class);
                x5.a_2 provider = container.b(d6.g_2.class);
                return new w5.d(context, persistenceKey, consumers, provider);
            default:
                Set components = container.d(d6.d.class);
                // Lazily creates the shared instance
                d6.c_2 instance = d6.c_2.b;
                if (instance == null) {
                    // The field is read again under the class lock, so two threads that both saw
                    // null do not both create an instance.
                    synchronized (d6.c_2.class) {
                        instance = d6.c_2.b;
                        if (instance == null) {
                            instance = new d6.c_2();
                            d6.c_2.b = instance;
                        }
                    }
                }
                return new d6.b_2(components, instance);
        }
    }

    @Override
    public final void accept(java.lang.Object obj) {
        switch (this.kind) {
            // Kinds 1 and 2 log the Throwable's message under the MainModel tag; other kinds
            // ignore the value.
            case 1:
                android.util.Log.e("MainModel", ((java.lang.Throwable) obj).getLocalizedMessage());
                return;
            case 2:
                android.util.Log.e("MainModel", ((java.lang.Throwable) obj).getLocalizedMessage());
                return;
            default:
                return;
        }
    }

    @Override
    public final java.lang.Object apply(java.lang.Object obj) {
        switch (this.kind) {
            case 0:
                return (java.util.List) obj;
            case 4:
                android.database.Cursor cursor = (android.database.Cursor) obj;
                // Advances the cursor one row and reads column 0 as a long, so repeated calls walk
                // the rows; past the last row the result is null.
                if (!cursor.moveToNext()) {
                    return null;
                }
                return Long.valueOf(cursor.getLong(0));
            case 5:
                android.database.Cursor cursor2 = (android.database.Cursor) obj;
                // True when the cursor holds at least one row, and the cursor position is not
                // moved.
                return Boolean.valueOf(cursor2.getCount() > 0);
            default:
                // Whether a next row exists; this check also advances the cursor.
                return Boolean.valueOf(((android.database.Cursor) obj).moveToNext());
        }
    }

    @Override
    public final java.lang.String b(android.content.Context context) {
        switch (this.kind) {
            case 8:
                android.content.pm.ApplicationInfo applicationInfo = context.getApplicationInfo();
                // The target SDK level as a decimal string, or an empty string when no application
                // info is returned.
                return applicationInfo != null ? java.lang.String.valueOf(applicationInfo.targetSdkVersion) : "";
            default:
                // The installer package name is passed through FirebaseCommonRegistrar.a, and a
                // null name gives an empty string.
                java.lang.String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                return installerPackageName != null ? com.google.firebase.FirebaseCommonRegistrar.a(installerPackageName) : "";
        }
    }

    @Override
    public final java.util.List a(com.google.firebase.components.ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }
}
