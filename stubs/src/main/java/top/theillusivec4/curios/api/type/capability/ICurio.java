// Stand-in for Curios' ICurio: what makes an item a curio.
package top.theillusivec4.curios.api.type.capability;

public interface ICurio {
}
