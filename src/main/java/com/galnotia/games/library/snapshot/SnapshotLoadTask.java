package com.galnotia.games.library.snapshot;

import android.os.AsyncTask;

import com.galnotia.games.library.activity.AbstractGalnotiaGMSGameActivity;
import com.galnotia.games.library.quests.SnapshotSource;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.Snapshots.OpenSnapshotResult;

import java.io.IOException;

final class SnapshotLoadTask extends AsyncTask {
	private final SnapshotSource data;
	private final SnapshotMetadata metadata;

	SnapshotLoadTask(final SnapshotSource key) {
		this.data = key;
		this.metadata = null;
	}

	@Override
	protected final Object doInBackground(final Object... nothing) {
		Integer statusCode = 0;
		if (!SnapshotData.canLoad(this.data)) {
			statusCode = 2;
		} else {
			OpenSnapshotResult result;
			byte[] snapshotData = null;

			if (this.metadata == null || this.metadata.getUniqueName() == null) {
				final String content = "Ouverture d'un snapshot de " + this.data.getDisplayName()
						+ " avec le  nom de fichier " + this.data.getFileName();
				// The true argument lets open create the snapshot when it is missing.
				result = Games.Snapshots.open(((AbstractGalnotiaGMSGameActivity) this.data.getActivity()).getGoogleApiClient(), this.data.getFileName(),
						true).await();
			} else {
				final String content = "Ouverture d'un snapshot de " + this.data.getDisplayName()
						+ " avec les metadonnées " + this.metadata;
				result = Games.Snapshots.open(((AbstractGalnotiaGMSGameActivity) this.data.getActivity()).getGoogleApiClient(), this.metadata).await();
			}

			statusCode = result.getStatus().getStatusCode();
			if (statusCode == 0) {
				try {
					// A read error leaves the status at 0 and only skips applyData.
					snapshotData = result.getSnapshot().getSnapshotContents().readFully();
				} catch (final IOException e) {
					snapshotData = null;
					String content = "Erreur pendant la lecture du snapshot " + this.data.getDisplayName();
					e.printStackTrace();
				} finally {
					Games.Snapshots.discardAndClose(((AbstractGalnotiaGMSGameActivity) this.data.getActivity()).getGoogleApiClient(),
							result.getSnapshot());
				}
			} else if (statusCode == 4004) {
				// Conflict between the local and the cloud snapshot: merge both and resolve
				String content = "Gestion du conflit d'un snapshot de " + this.data.getDisplayName();

				try {
					// The merged bytes are written into the primary snapshot, which is then passed
					// to resolveConflict, so the merge becomes the cloud version.
					snapshotData = this.data.resolveConflict(result.getSnapshot().getSnapshotContents().readFully(),
							result.getConflictingSnapshot().getSnapshotContents().readFully());
					result.getSnapshot().getSnapshotContents().writeBytes(snapshotData);
					Games.Snapshots.resolveConflict(((AbstractGalnotiaGMSGameActivity) this.data.getActivity()).getGoogleApiClient(),
							result.getConflictId(), result.getSnapshot()).await();
					statusCode = 0;
				} catch (final Exception e) {
					content = "Erreur pendant le chargement et la résolution du conflit de snapshot "
							+ this.data.getDisplayName();
					e.printStackTrace();
					snapshotData = null;
					statusCode = 1;
				}
			} else {
				String content = "Erreur pendant le chargement du snapshot de " + this.data.getDisplayName() + " : "
						+ statusCode;
				snapshotData = null;
			}

			// Empty or null data is never applied, so a fresh slot leaves local state untouched.
			if (snapshotData != null && snapshotData.length > 0) {
				final String content = "chargement du snapshot de " + this.data.getDisplayName()
						+ " dans l'objet de données pour déchiffrement (taille : " + snapshotData.length + " octets)";
				this.data.applyData(snapshotData);
			} else {
				final String content = "Le snapshot de " + this.data.getDisplayName()
						+ " n'a pas pu être chargé dans l'objet de données pour déchiffrement car il est vide ou est à null";
			}
		}

		return statusCode;
	}

	@Override
	protected final void onPostExecute(final Object obj) {
		final Integer statusCode = (Integer) obj;
		final StringBuilder builder = new StringBuilder();
		builder.append("Chargement du snapshot de ");
		builder.append(this.data.getDisplayName());
		builder.append(" : ");
		builder.append(statusCode);

		// Success is reported only for status 0; the remaining branches build messages that are
		// never shown.
		this.data.onLoaded(statusCode == 0);
		if (statusCode == 0) {
			final String message = "Le chargement du snapshot de " + this.data.getDisplayName()
					+ " à été effectué avec succès";
		} else if (statusCode == 4000) {
			final String message = "Le snapshot de " + this.data.getDisplayName() + " n'a pas été trouvé";
		} else if (statusCode == 4002) {
			final String message = "Le snapshot de " + this.data.getDisplayName()
					+ " à son contenu qui n'est pas disponible";
		} else if (statusCode == 4005) {
			final String message = "Le snapshot de " + this.data.getDisplayName()
					+ " à son répertoire qui n'est pas disponible";
		} else if (statusCode == 2) {
			final String message = "Le snapshot de " + this.data.getDisplayName()
					+ " à besoin d'une connexion ouverte pour pouvoir effectuer la sauvegarde";
		}
	}
}
