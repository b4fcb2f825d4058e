// Part of the stand-in for Forge (see README): only what the mod calls, not the loader.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraft.client.Minecraft;
import net.minecraft.server.Bootstrap;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/** Loads the mods named by each META-INF/mods.toml on the classpath, in Forge's order, once per process. */
public class ModLoader {
	/** This process is the client of a single-player game. */
	public static final Dist DIST = Dist.CLIENT;
	private static final List<String> modIds = new ArrayList<>();
	private static boolean loaded;

	/**
	 * Forge's ModLoader is an instance reached through ModLoader.get() that loads mods in several
	 * stages; this stub does it all in one static call.
	 */
	public static synchronized List<String> load() {
		if (loaded)
			return modIds;
		loaded = true;
		Bootstrap.m_135870_();
		IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
		try {
			for (URL tomlUrl : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/mods.toml"))) {
				List<String> ids = readModIds(tomlUrl);
				List<Class<?>> classes = classesBeside(tomlUrl);
				for (String id : ids) {
					Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(id))
							.findFirst().orElseThrow(() -> new IllegalStateException("No @Mod(\"" + id + "\") class for " + tomlUrl));
					ModLoadingContext.get().activeModId = id;
					modClass.getConstructor().newInstance();
					for (Class<?> c : classes) {
						Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
						if (sub == null || !Arrays.asList(sub.value()).contains(DIST) || !sub.modid().isEmpty() && !sub.modid().equals(id))
							continue;
						sub.bus().bus().register(c);
					}
					modIds.add(id);
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		for (var registry : ForgeRegistries.ALL)
			modBus.post(new RegisterEvent(registry));
		post(modBus, new RegisterCapabilitiesEvent());
		post(modBus, new EntityRenderersEvent.RegisterLayerDefinitions());
		post(modBus, new RegisterColorHandlersEvent.Block(Minecraft.m_91087_().m_91298_()));
		post(modBus, new RegisterColorHandlersEvent.Item(Minecraft.m_91087_().getItemColors(), Minecraft.m_91087_().m_91298_()));
		post(modBus, new EntityRenderersEvent.RegisterRenderers());
		post(modBus, new RegisterParticleProvidersEvent(Minecraft.m_91087_().f_91061_));
		post(modBus, new EntityAttributeCreationEvent());
		// Forge hands the setup events to mods in parallel and runs their queued work later on the
		// main thread; here each event is posted on the calling thread, one mod after another.
		post(modBus, new FMLCommonSetupEvent());
		post(modBus, new FMLClientSetupEvent());
		Minecraft.m_91087_().reloadRenderers();
		return modIds;
	}

	private static void post(IEventBus bus, Event event) {
		bus.post(event);
		if (event instanceof ParallelDispatchEvent work)
			work.runQueuedWork();
	}

	/** Reads (or writes with defaults) every registered config under the folder. */
	public static void loadConfigs(Path folder) {
		for (ModConfig config : ModLoadingContext.get().configs)
			config.getSpec().load(folder.resolve(config.getFileName()));
	}

	private static List<String> readModIds(URL tomlUrl) throws IOException {
		try (InputStream in = tomlUrl.openStream()) {
			Config toml = new TomlParser().parse(in);
			List<Config> mods = toml.get("mods");
			return mods.stream().map(m -> (String) m.get("modId")).toList();
		}
	}

	/** Every class under the same classpath root as the mods.toml. */
	private static List<Class<?>> classesBeside(URL tomlUrl) throws IOException {
		List<String> names = new ArrayList<>();
		if (tomlUrl.getProtocol().equals("file")) {
			Path root;
			try {
				root = Path.of(tomlUrl.toURI()).getParent().getParent();
			} catch (URISyntaxException e) {
				throw new IllegalStateException(e);
			}
			try (Stream<Path> files = Files.walk(root)) {
				files.map(p -> root.relativize(p).toString().replace('\\', '/')).forEach(names::add);
			}
		} else if (tomlUrl.openConnection() instanceof JarURLConnection jar) {
			jar.getJarFile().stream().map(e -> e.getName()).forEach(names::add);
		}
		List<Class<?>> classes = new ArrayList<>();
		for (String name : names) {
			if (!name.endsWith(".class"))
				continue;
			try {
				classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, ModLoader.class.getClassLoader()));
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
		return classes;
	}
}
