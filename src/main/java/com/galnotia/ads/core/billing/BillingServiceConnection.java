package com.galnotia.ads.core.billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;
import com.galnotia.ads.core.BillingEvents;
import com.galnotia.util.log.ExceptionLogger;

/**
 * Cette classe assure la connexion entre un service de facturation et le service externe.
 *
 */
final class BillingServiceConnection implements ServiceConnection {

	final BillingHelper helper;
	private final SetupListener listener;

	/**
	 * listener may be null; every notification below checks it first.
	 */
	BillingServiceConnection(final BillingHelper helper, final SetupListener listener) {
		this.helper = helper;
		this.listener = listener;
	}

	/**
	 * Appelé lorsqu'une connexion au service a été établie. une fois le service de facturation installé.
	 *
	 * @see com.android.vending.billing.IInAppBillingService.aidl
	 */
	@Override
	public final void onServiceConnected(final ComponentName name, final IBinder service) {
		BillingHelper.logDebug("Service de facturation connecté.");
		// The binder is stored before the support checks, so it stays set on the helper even when
		// setup then reports a failure.
		helper.billingService = IInAppBillingService.Stub.asInterface(service);

		final String packageName = helper.getContext().getPackageName();

		try {
			BillingHelper.logDebug("Vérification du support de la facturation in-app V3.");

			// Vérification pour une version v3 de la facturation in-app
			int response = helper.billingService.isBillingSupported(3, packageName, "inapp");

			// A response of 0 means supported. Any other code ends setup here: the listener gets
			// that code, subscriptions are marked unsupported and onBillingSupportChecked is not
			// called.
			if (response != 0) {
				if (listener != null) listener.onSetupFinished(new IabResult(response, "Erreur sur le contrôle du support de la V3 du service de facturation in-app."));

				helper.trackEvent(BillingEvents.CATEGORY_BILLING, BillingEvents.V3_NOT_SUPPORTED);
				helper.subscriptionsSupported = false;
				return;
			}
			BillingHelper.logDebug("Le service de facturation in-app est supporté pour " + packageName);

			// Enregistre le service de facturation avec un registre d'événement on peut trouver que la facturation est bonne
			helper.trackEvent(BillingEvents.CATEGORY_BILLING, BillingEvents.IN_APP_SUPPORTED);
			// L'appareil supporte l'api de facturation in-app v3!
			// Maintenant vérifie si les v3 abonnements sont supportés ou pas
			response = helper.billingService.isBillingSupported(3, packageName, "subs");

			// Missing subscription support is not a setup failure; setup still reports success
			// below.
			if (response == 0) {
				BillingHelper.logDebug("Abonnements disponibles.");
				helper.subscriptionsSupported = true;

				// Enregistre le service de facturation avec un registre d'événement sur le fait que les abonnemnts sont bons
				helper.trackEvent(BillingEvents.CATEGORY_BILLING, BillingEvents.SUBSCRIPTIONS_SUPPORTED);
			}
			else {
				BillingHelper.logDebug("Abonnements NON DISPONIBLE. réponse: " + response);

				// Enregistre le service de facturation avec un registre d'événement sur le fait que les abonnemnts ne sont pas disponibles
				helper.trackEvent(BillingEvents.CATEGORY_BILLING, BillingEvents.SUBSCRIPTIONS_NOT_SUPPORTED);
			}
			// Prévient le helper que la vérification du support est terminée
			helper.onBillingSupportChecked();
		}
		catch (final RemoteException e) {
			// Enregistre le service de facturation avec un registre d'événement sur le fait que l'API n'est pas supporté
			helper.trackEvent(BillingEvents.CATEGORY_BILLING, BillingEvents.SETUP_REMOTE_EXCEPTION);

			// -1001 is the code reported when a remote call throws; onBillingSupportChecked is not
			// called on this path.
			if (listener != null) listener.onSetupFinished(new IabResult(-1001, "RemoteException pendant la mise en place de la facturation in-app."));

			// Enregistre l'exception dans le rapport d'erreur
			ExceptionLogger.logException(e);
			return;
		}

		//  Enregistre le service de facturation avec un registre d'événement sur le fait que la config est un succès
		helper.trackEvent(BillingEvents.CATEGORY_BILLING, BillingEvents.SETUP_SUCCEEDED);

		// Reached only when the in-app check returned 0 and neither remote call threw.
		if (listener != null) listener.onSetupFinished(new IabResult(0, "Configuration de facturation in-app réussie."));
	}

	/**
	 * Appelé lorsqu'une connexion au service de facturation a été perdue. Cela se produira si le service de facturation s'est planté ou a inopinément été désinstallé/mis à jour.
	 *
	 * @see com.android.vending.billing.IInAppBillingService.aidl
	 */
	@Override
	public final void onServiceDisconnected(final ComponentName name) {
		BillingHelper.logDebug("Service de facturation déconnecté.");
		// Cleared so callers can see the binding is gone; onServiceConnected sets it again if the
		// service reconnects.
		helper.billingService = null;
	}
}
