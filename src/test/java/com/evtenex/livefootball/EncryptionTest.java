/*
 * Checks decryptOrNull against one known ciphertext. The right key, salt and 16-byte IV give the
 * expected text, and a wrong key or null input come back as null instead of an exception.
 */
package com.evtenex.livefootball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evtenex.livefootball.crypto.Encryption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncryptionTest {

    /** Made with PBKDF2-HMAC-SHA1 and openssl's aes-256-cbc, as in stubs/server/configurations.json. */
    private static final String DATA = "aB7nBGY2x9K5VPIwoxqW1y7gbmgtsouEIFmQ6U/Tl/U=";

    @Test
    public void decryptsTheSchemesTextAndGivesNullOtherwise() {
        assertEquals("events-of-the-day", Encryption.getDefault("football-key", "football-salt", new byte[16]).decryptOrNull(DATA));
        // With the wrong key the padding check fails for this ciphertext, so doFinal throws and
        // the catch returns null.
        assertNull(Encryption.getDefault("other-key", "football-salt", new byte[16]).decryptOrNull(DATA));
        // Null input fails inside the try and also comes back as null.
        assertNull(Encryption.getDefault("football-key", "football-salt", new byte[16]).decryptOrNull(null));
    }
}
