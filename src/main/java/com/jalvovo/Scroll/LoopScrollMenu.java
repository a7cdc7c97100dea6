package com.jalvovo.Scroll;

import org.andengine.entity.Entity;

/**
 * A menu whose items scroll round in a loop. Only its type is used: WorldSelectScene keeps a
 * field of it and ILoopScrollMenuListener names it.
 */
public class LoopScrollMenu extends Entity {
}
