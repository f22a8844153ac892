/*
 * Joins fusion requests and a value queue with resource release.
 */
package app.fusion;

import app.resource.Releasable;

public interface ExtendedFusion extends Fusion, Releasable {}
