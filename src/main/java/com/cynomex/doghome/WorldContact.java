/*
 * Box2D contact listener that acts only when a contact begins. Every body in the world must carry
 * a HashMap user data with a "type" entry. beginContact reads both types and checks, in either
 * order, for a player body touching a front body. The other three callbacks do nothing.
 */
package com.cynomex.doghome;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.jalvovo.GameActivity;
import com.jalvovo.manager.BaseScene;

import java.util.HashMap;

public class WorldContact implements ContactListener {
	
    protected final GameActivity mParent;
    protected final BaseScene mGameLevel;
    
    public WorldContact(GameActivity pParent, BaseScene gameLevel) {
    	this.mParent = pParent;
    	this.mGameLevel = gameLevel;
    }

	@SuppressWarnings("unchecked")
	@Override
	public void beginContact(Contact contact) {
		HashMap<String, String> userDataA = (HashMap<String, String>) contact.getFixtureA().getBody().getUserData();
		HashMap<String, String> userDataB = (HashMap<String, String>) contact.getFixtureB().getBody().getUserData();
		String typeA = userDataA.get("type");
		String typeB = userDataB.get("type");
		isTouching(contact, typeA, "player", typeB, "front");
	}

	@Override
	public void endContact(Contact contact) {
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse contactImpulse) {
	}

	@Override
	public void preSolve(Contact contact, Manifold manifold) {		
	}
	
	/** Checks whether two specific Fixtures are touching.
	 */
	public boolean isTouching(Contact pContact, String pActualA,
			String pExpectedA, String pActualB, String pExpectedB)
	{
		// Order does not matter: actual ("front", "player") against expected ("player", "front")
		// matches through the first clause, and the contact must also report touching. A null
		// actual type throws NullPointerException.
		return (    (    (pActualB.equals(pExpectedA) && (pActualA.equals(pExpectedB))    ) ||    (pActualA.equals(pExpectedA) && (pActualB.equals(pExpectedB))    )    ) && pContact.isTouching());
	}

	/**
	 * Looks in pA first, so a key present in both maps yields pA's value; null means neither map
	 * has the key.
	 */
	public String findUserData(HashMap<String, String> pA, HashMap<String, String> pB, String pKey) {
		if(pA.containsKey(pKey)) return pA.get(pKey);
		else if(pB.containsKey(pKey)) return pB.get(pKey);
		else return null;
	}
}
