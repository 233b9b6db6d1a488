package app.model;

import java.util.Objects;

/**
 * Value object naming an encoding: two instances are equal exactly when their non-null names are
 * equal.
 */
public final class Encoding {

  public final String name;

  public Encoding(String name) {
    Objects.requireNonNull(name, "name is null");
    this.name = name;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Encoding)) {
      return false;
    }
    return name.equals(((Encoding) o).name);
  }

  @Override
  public int hashCode() {
    // XOR with a fixed constant keeps the hashes of equal names equal.
    return name.hashCode() ^ 0xf4243;
  }

  @Override
  public String toString() {
    return "Encoding{name=\"" + name + "\"}";
  }

}
