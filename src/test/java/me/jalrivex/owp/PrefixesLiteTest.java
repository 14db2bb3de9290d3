/*
 * Tests the prefix plugin end to end on the stub server: each test feeds console lines to
 * Server.run, compares the captured chat messages, sounds and display names, and often checks the
 * saved properties file as well. Every test starts from an empty working folder and a freshly
 * loaded plugin.
 */
package me.jalrivex.owp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// The static PrefixManager outlives each server: each test has names of its own.
class PrefixesLiteTest {
    /**
     * Relative to the working folder, which setup empties before each test.
     */
    private static final Path DATA = Path.of("PrefixesLiteData.properties");
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Constructing a Server points the static Bukkit.server at it, so each test's player lookups
     * reach its own players.
     */
    private final Server server = new Server();

    @BeforeEach
    void startInEmptyFolder() throws Exception {
        // Guards the recursive delete below, which must only run inside target/test-server.
        assertTrue(Path.of("").toAbsolutePath().endsWith("target/test-server"));
        // Reverse order visits children before their folders, so each folder is already empty when
        // it is deleted.
        Files.walk(Path.of("")).sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
        System.setOut(new PrintStream(out, true, "UTF-8"));
        server.load(new File("../classes"));
    }

    private String run(String... lines) throws Exception {
        // Drops output from earlier steps, so the result holds only what these lines print.
        out.reset();
        for (String line : lines)
            server.run(line);
        return out.toString("UTF-8");
    }

    @Test
    void enableRestoresOnlinePlayers() throws Exception {
        run("join Ann");
        Files.writeString(DATA, "Ann=&dA\n");
        server.disable();
        run("join Bo");
        server.load(new File("../classes"));
        // Bo joined while no plugin was loaded, so no listener saw that join; quitting and
        // rejoining fires it with the plugin loaded and puts him after Ann in the list.
        assertEquals("§dA §rAnn\n§7[Member] §rBo\n", run("quit Bo", "join Bo", "list"));
    }

    @Test
    void operatorSetsPreset() throws Exception {
        assertEquals("[Sam] §9[⚠] You've successfully modified Ola's prefix: §c[Admin]\n[Sam] sound BLOCK_TRIPWIRE_CLICK_ON\n"
                + "[Ola] §9[⚠] Your prefix has been modified: §c[Admin]\n[Ola] sound BLOCK_STONE_BUTTON_CLICK_ON\n"
                + "§7[Member] §rSam\n§c[Admin] §rOla\n", run("join Sam", "join Ola", "op Sam", "Sam /prefix Ola preset admin", "list"));
        assertTrue(Files.readString(DATA).contains("Ola=&c[Admin]\n"));
        // No open descriptor of this process may point at the data file, so the save must have
        // closed it.
        for (File fd : new File("/proc/self/fd").listFiles())
            assertFalse(fd.getCanonicalPath().endsWith(DATA.toString()));
    }

    @Test
    void permittedPlayerSetsManualForOfflinePlayer() throws Exception {
        assertEquals("[Kim] §9[⚠] You've successfully modified Lee's prefix: §eL\n[Kim] sound BLOCK_TRIPWIRE_CLICK_ON\n",
                run("join Kim", "perm Kim prefixlite.set", "Kim /prefix Lee manual &eL"));
        assertTrue(Files.readString(DATA).contains("Lee=&eL\n"));
    }

    @Test
    void refusalsChangeNothing() throws Exception {
        run("join Max", "join Pat", "op Pat");
        String syntax = "[Pat] §c[⚠] /prefix <player> <preset|manual> <prefix>\n[Pat] sound BLOCK_ANVIL_LAND\n";
        assertEquals("[Max] §c[⚠] You do not have access to that command!\n[Max] sound BLOCK_ANVIL_LAND\n" + syntax + syntax
                + "[Pat] §c[⚠] Your preset was not found!\n[Pat] sound BLOCK_ANVIL_LAND\n[Console] /prefix <player> <preset|manual> <prefix>\n",
                run("Max /prefix Max manual &aM", "Pat /prefix Max manual", "Pat /prefix Max auto &aM", "Pat /prefix Max preset nope",
                        "/prefix Max manual &aM"));
        // Max's default from his join is still what is stored, since every command above was
        // refused.
        assertTrue(Files.readString(DATA).contains("Max=&7[Member]\n"));
    }

    @Test
    void joinGivesDefaultOnlyTheFirstTime() throws Exception {
        // The lowercase eve still reaches Eve; after she quits, her existing playerdata folder
        // makes her rejoin count as played before.
        run("join Eve", "join Ron", "op Ron", "Ron /prefix eve manual &bE", "quit Eve");
        assertEquals("§7[Member] §rRon\n§bE §rEve\n", run("join Eve", "list"));
    }
}
