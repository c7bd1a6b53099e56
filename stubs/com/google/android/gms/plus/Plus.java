// Stand-in for Google Play services' com.google.android.gms.plus.Plus: the signed-in player's profile. The
// local player's person has the player's id and display name, the first word of it as given name, and
// no known gender (OTHER).
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.Player;
import com.google.android.gms.plus.model.people.Person;

public final class Plus {
    public static final Api API = new Api("Plus.API");
    public static final Scope SCOPE_PLUS_LOGIN = new Scope("https://www.googleapis.com/auth/plus.login");
    public static final People PeopleApi = new People();

    private Plus() {
    }

    public static final class People {
        private People() {
        }

        /**
         * Made from the client's game player rather than a Google+ profile, and null when the
         * client is not connected.
         */
        public Person getCurrentPerson(GoogleApiClient client) {
            return client.isConnected() ? new LocalPerson(client.getPlayer()) : null;
        }
    }

    private static final class LocalPerson implements Person, Person.Name {
        private final Player player;

        LocalPerson(Player player) {
            this.player = player;
        }

        @Override
        public String getId() {
            return player.getPlayerId();
        }

        @Override
        public String getDisplayName() {
            return player.getDisplayName();
        }

        @Override
        public boolean hasName() {
            return true;
        }

        @Override
        public Name getName() {
            return this;
        }

        @Override
        public int getGender() {
            return Gender.OTHER;
        }

        @Override
        public boolean hasGivenName() {
            return !getGivenName().isEmpty();
        }

        @Override
        public String getGivenName() {
            // The first word of the display name ("Sam Park" gives "Sam"), not the given name
            // stored in the profile.
            return player.getDisplayName().trim().split("\\s+")[0];
        }
    }
}
