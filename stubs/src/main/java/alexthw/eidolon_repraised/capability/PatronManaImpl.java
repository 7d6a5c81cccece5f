// Stand-in for Eidolon's PatronManaImpl: a player's magic.
package alexthw.eidolon_repraised.capability;

public class PatronManaImpl {
    private float magic = 50;
    private final float maxMagic = 100;

    public float getMagic() {
        return this.magic;
    }

    public void setMagic(float magic) {
        this.magic = magic;
    }

    public float getMaxMagic() {
        return this.maxMagic;
    }
}
