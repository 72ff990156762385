// Stand-in for Tink's AEAD parameters base.
package aead;

import crypto.Parameters;

public abstract class AeadParameters extends Parameters {
}
