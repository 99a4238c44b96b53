// Stands in for the Nimbus ad SDK (package com.valtator; only part of it is in the sources).
package com.valtator.render;

public enum AdState { READY, DESTROYED }
