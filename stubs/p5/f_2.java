// Stand-in for Firebase's registrar-to-components interface.
package p5;

import java.util.List;

public interface f_2 {
    List a(com.google.firebase.components.ComponentRegistrar registrar);
}
