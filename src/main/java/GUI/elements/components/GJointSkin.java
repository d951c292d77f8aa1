package GUI.elements.components;

/**
 * The skin of a joint (a bend point of a connection). The editor centres the root on the joint's
 * x/y and moves the joint when the root is dragged.
 */
public abstract class GJointSkin extends GSkin {

    private final GJoint joint;

    public GJointSkin(GJoint joint) {
        this.joint = joint;
    }

    /**
     * Returns the joint rendered by this skin.
     * @return the joint rendered by this skin
     */
    public GJoint getJoint() {
        return joint;
    }
}
