// Makes the placeholder files of src/main/assets again: run "java src/main/assets-src/MakePacks.java"
// from the project root. data01/02/03/06.pack hold one plain placeholder per layer of the four
// layer enums (an SVG of one solid shape at the layer's size, a small PNG for bitmap layers),
// zipped under the layer index and encrypted as PackUtils.openEncryptedZip decrypts them with the
// pack id of DataPack; data04.pack is a copy of a font of the machine; data05.pack (music) and
// data10..32.pack (sound effects) are short silent WAV files.
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;
import javax.imageio.ImageIO;

public class MakePacks {
    /**
     * Layer enums are read from here as plain text, never compiled: pack resolves "<enum>.java"
     * under this folder.
     */
    static final Path SRC = Path.of("src/main/java/com/galnotia/games/thenumbersmachine");
    static final Path OUT = Path.of("src/main/assets");
    static final String FONT = "/usr/share/fonts/truetype/dejavu/DejaVuSerif.ttf";
    /**
     * Group 1 is the constant's name, group 2 its index, group 3 the class after new, group 4 the
     * arguments up to the first ')'; "LOGO(7, new SomeAsset(120, 64, true)" gives LOGO, 7,
     * SomeAsset and "120, 64, true".
     */
    static final Pattern LAYER = Pattern.compile("(\\w+)\\s*\\(\\s*(\\d+)\\s*,\\s*new\\s+(\\w+)\\s*\\(([^)]*)");
    /**
     * Whole numbers that do not touch a quote, so a char literal such as '5' is skipped; pack
     * takes the first two as width and height.
     */
    static final Pattern NUMBER = Pattern.compile("(?<!')\\b\\d+\\b(?!')");

    // Colours by kind of thing, first match wins; panels that carry text are light
    static final String[][] COLOURS = {
        {"FILTER|MASK", "#000000"}, {"BUTTON|VALVE|DIAL", "#7FA7D1"}, {"SKY", "#A9CBE8"}, {"CROWD", "#9A94AE"},
        {"BACKGROUND|SKY|BORDER|CROWD|MACHINES|EXPOSITION|ILLUSTRATION", "#B8C4CE"},
        {"HEAD|HAIR|EYE|MOUTH|MUSTACHE|GOATEE|WHISKERS|BARBERAC|SCARF|PHOTO|SMOKE", "#C98E6B"},
        {"LED|STAR|MEDAL|STAMP|HALLMARK|TROPHY|CROWN|SHIELD|ACHIEVEMENT|SYMBOL|CERTIFICATE|SIGNATURE", "#E0B040"},
        {"NUMBER|OPERATOR|BALL|BONUS", "#7DBB7D"},
        {"PIPE|GEAR|CHAIN|DOOR|TCHAC|FOOT|CLIP|CANE|LIQUID|POINTER|RIVETING|TOOLS", "#B87333"},
        {"", "#EFE2C0"}};

    public static void main(String[] args) throws Exception {
        Files.createDirectories(OUT);
        pack(1, "SpriteAsset");
        pack(2, "ImageAsset");
        pack(3, "BackgroundImage");
        pack(6, "TrophyImage");
        // REPLACE_EXISTING lets a rerun overwrite the font pack; without it Files.copy throws when
        // data04.pack already exists.
        Files.copy(Path.of(FONT), OUT.resolve("data04.pack"), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        Files.write(OUT.resolve("data05.pack"), silence());
        for (int i = 10; i <= 32; i++) {
            Files.write(OUT.resolve(String.format("data%02d.pack", i)), silence());
        }
    }

    static void pack(int number, String layerEnum) throws Exception {
        String source = Files.readString(SRC.resolve(layerEnum + ".java"));
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(zipped)) {
            Matcher m = LAYER.matcher(source);
            while (m.find()) {
                List<Integer> size = new ArrayList<>();
                // Only text before the first ')' is scanned, so a nested call among the arguments
                // cuts the size off; fewer than two numbers makes size.get throw
                // IndexOutOfBoundsException.
                Matcher n = NUMBER.matcher(m.group(4));
                while (n.find()) {
                    size.add(Integer.parseInt(n.group()));
                }
                // Entries are named by layer index, not constant name, and get a fixed time, so
                // the same enums give the same zip bytes on every run.
                ZipEntry entry = new ZipEntry(m.group(2));
                entry.setTime(0);
                zip.putNextEntry(entry);
                String colour = colour(m.group(1), m.group(3));
                // Bitmap layers all get the same 48 by 80 PNG whatever their arguments; every
                // other kind gets an SVG of the scanned width and height.
                zip.write(m.group(3).equals("BitmapAsset") ? png(colour) : svg(size.get(0), size.get(1), colour));
                zip.closeEntry();
            }
        }
        // The pack id of DataPack is the constant's name
        String password = String.format("DATA%02d", number);
        Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");
        // The whole zip is encrypted in one doFinal; a different algorithm, salt or iteration
        // count gives different bytes for the same password.
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("PBEWithMD5AndDES").generateSecret(new PBEKeySpec(password.toCharArray())),
                new PBEParameterSpec(new byte[8], 987));
        Files.write(OUT.resolve(String.format("data%02d.pack", number)), cipher.doFinal(zipped.toByteArray()));
    }

    /**
     * Font layers always get dark brown; other layers take the first row whose pattern is found
     * anywhere in the name, so "SKY_BUTTON" lands on the button row; the empty last pattern
     * matches every name.
     */
    static String colour(String name, String kind) {
        if (kind.equals("VectorFontAsset")) {
            return "#4A2C17";
        }
        for (String[] c : COLOURS) {
            if (Pattern.compile(c[0]).matcher(name).find()) {
                return c[1];
            }
        }
        throw new IllegalStateException(name);
    }

    static byte[] svg(int width, int height, String colour) {
        // Black filter and mask layers are drawn at 30% opacity; the viewBox repeats the size, so
        // one user unit is one pixel.
        String opacity = colour.equals("#000000") ? " fill-opacity=\"0.3\"" : "";
        return String.format("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"%d\" height=\"%d\" viewBox=\"0 0 %d %d\">"
                + "<rect width=\"%d\" height=\"%d\" fill=\"%s\"%s/></svg>\n", width, height, width, height, width, height, colour, opacity).getBytes();
    }

    static byte[] png(String colour) throws Exception {
        BufferedImage image = new BufferedImage(48, 80, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 80; y++) {
                image.setRGB(x, y, Color.decode(colour).getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // A tenth of a second of 8 kHz 16-bit mono silence
    static byte[] silence() {
        // 1600 bytes is 0.1 s times 8000 samples per second times 2 bytes per sample; 44 is the
        // WAV header length.
        int data = 1600;
        ByteBuffer b = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        // RIFF size is the file length minus 8; the fmt chunk: PCM, one channel, 8000 Hz, 16000
        // bytes per second, 2-byte blocks, 16 bits; samples stay zero from allocate.
        b.put("RIFF".getBytes()).putInt(36 + data).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(data);
        return b.array();
    }
}
