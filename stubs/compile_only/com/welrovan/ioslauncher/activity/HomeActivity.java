// COMPILE-ONLY, temporary (owned by the home area): lets the start compile while the first-commit
// HomeActivity (src/main/java, still excluded in pom.xml) does not. Delete this file when that one
// compiles. It sits under compile_only/ so that the pom's exclude of the real file misses it.
package com.welrovan.ioslauncher.activity;

public class HomeActivity extends androidx.appcompat.app.AppCompatActivity {
}
