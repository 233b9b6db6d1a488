/*
 * Declares no members beyond those it inherits from SequenceBase.
 */
package app.measurement;

public interface SequenceFacade extends SequenceBase {
}
