// Stand-in for the loader's application of mixins: a java agent that starts the real Mixin
// runtime with the stand-in service, adds every mixin config named in a mods.toml on the class
// path, and transforms the classes that the system class loader loads.
package net.neoforged.fml.loading;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class MixinAgent {
    private static final String[] SKIPPED = {"org/spongepowered/", "org/objectweb/", "net/neoforged/fml/loading/", "java/", "jdk/", "sun/", "com/sun/"};
    private static final ThreadLocal<Boolean> TRANSFORMING = ThreadLocal.withInitial(() -> false);

    private MixinAgent() {
    }

    public static void premain(String arguments, Instrumentation instrumentation) {
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.SERVER);
        for (ModsToml toml : ModsToml.findAll())
            toml.mixins().forEach(Mixins::addConfiguration);
        StandInMixinService.phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = StandInMixinService.transformerFactory.createTransformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader != ClassLoader.getSystemClassLoader() || name == null || TRANSFORMING.get()) return null;
                for (String prefix : SKIPPED) if (name.startsWith(prefix)) return null;
                TRANSFORMING.set(true);
                try {
                    return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                } catch (Throwable throwable) {
                    // The JVM would drop this silently and load the class unchanged.
                    System.err.println("Mixin failed to transform " + name);
                    throwable.printStackTrace();
                    return null;
                } finally {
                    TRANSFORMING.set(false);
                }
            }
        });
    }
}
