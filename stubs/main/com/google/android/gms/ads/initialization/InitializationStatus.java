// Stand-in for the ads SDK's initialisation status, handed to OnInitializationCompleteListener (the app reads nothing from
// it).
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
