/*
 * Builds decorative particle shapes around a player or along a path for skill effects: arcs,
 * helices, spirals, rings, spokes, a sphere and radar circles. Each public method computes
 * positions from the player's position and facing, or from given start and end points, and hands
 * them to the level's m_8767_ together with one of three shared dust options or a ParticleTypes
 * constant. Most point counts pass through scaled(), so one density setting thins or thickens
 * every effect. The methods keep no state between calls, and the private ring and starburst
 * helpers are shared by several effects.
 */
package DA.daswordartonmine.common.skill;

import DA.daswordartonmine.common.config.SaoConfig;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public class SaoParticleEngine {

    // Config value is a percentage; falls back to full density if the config is unavailable
    private static float density() {
        try { return SaoConfig.PARTICLE_DENSITY.get() / 100f; } catch (Exception e) { return 1f; }
    }

    /**
     * Scales a base point count by the density factor, with a floor of 4 points. For example,
     * density 0.5 turns base 40 into 20, while base 6 becomes 3 and is raised to 4.
     */
    private static int scaled(int base) {
        return Math.max(4, (int)(base * density()));
    }

    /**
     * Shared dust options are built once and reused by every effect.
     */
    private static final DustParticleOptions GOLD_DUST =
            new DustParticleOptions(new Vector3f(0.92f, 0.65f, 0.05f), 1.2f);

    private static final DustParticleOptions BLUE_DUST =
            new DustParticleOptions(new Vector3f(0.3f, 0.6f, 1.0f), 1.0f);

    private static final DustParticleOptions WHITE_DUST =
            new DustParticleOptions(new Vector3f(1.0f, 1.0f, 1.0f), 0.8f);

    /**
     * Draws a sweeping arc in front of the player's chest and then a short fan of points ahead of
     * them.
     */
    public static void slashEffect(ServerPlayer player, ServerLevel level, float intensity) {
        Vec3 pos = player.m_20182_().m_82520_(0, 1.2, 0);
        // The negated yaw in radians makes sin/cos of it point along the facing. Offsetting it by
        // -π/2 gives a horizontal sideways axis for the arc.
        double yaw = Math.toRadians(-player.m_146908_());
        Vec3 right = new Vec3(Math.sin(yaw - Math.PI / 2), 0, Math.cos(yaw - Math.PI / 2));
        Vec3 up = new Vec3(0, 1, 0);
        Vec3 fwd = player.m_20154_().m_82541_();

        int steps = scaled((int)(40 * intensity));
        for (int i = 0; i < steps; i++) {
            double t = (double)i / steps;
            // The arc runs from 0.3π to just under 1.7π while its radius grows from 1.5 to about
            // 2.3. It also moves forward from 0.8 to about 1.3. With intensity 1 and full density
            // that takes 40 steps.
            double angle = Math.PI * 0.3 + t * Math.PI * 1.4;
            double r = 1.5 + t * 0.8;
            Vec3 wp = pos
                    .m_82549_(right.m_82490_(Math.cos(angle) * r))
                    .m_82549_(up.m_82490_(Math.sin(angle) * r * 0.6))
                    .m_82549_(fwd.m_82490_(0.8 + t * 0.5));
            level.m_8767_(GOLD_DUST, wp.f_82479_, wp.f_82480_, wp.f_82481_, 1, 0.02, 0.02, 0.02, 0);
            // Only every third arc point gets the extra particle.
            if (i % 3 == 0)
                level.m_8767_(ParticleTypes.f_123810_, wp.f_82479_, wp.f_82480_, wp.f_82481_, 1, 0.01, 0.01, 0.01, 0.005);
        }

        for (int i = 0; i < 8; i++) {
            // Eight points spread over about ±0.6 rad around the facing, two blocks out at chest
            // height.
            double a = yaw + (i - 4) * 0.15;
            level.m_8767_(ParticleTypes.f_123766_,
                    pos.f_82479_ + Math.sin(a) * 2, pos.f_82480_, pos.f_82481_ + Math.cos(a) * 2,
                    1, 0, 0, 0, 0);
        }
    }

    /**
     * Draws a double helix from start to end, raised one block, and finishes with a gold ring at
     * the end.
     */
    public static void dashTrail(ServerPlayer player, ServerLevel level, Vec3 start, Vec3 end, float intensity) {
        Vec3 dir = end.m_82546_(start);
        double dist = dir.m_82553_();
        Vec3 norm = dir.m_82541_();
        // Builds two axes perpendicular to the path. A nearly vertical direction (|y| ≥ 0.9) is
        // crossed with the x axis, because crossing it with up would give an almost zero vector.
        Vec3 perp1 = Math.abs(norm.f_82480_) < 0.9
                ? norm.m_82537_(new Vec3(0, 1, 0)).m_82541_()
                : norm.m_82537_(new Vec3(1, 0, 0)).m_82541_();
        Vec3 perp2 = norm.m_82537_(perp1).m_82541_();

        // The step count follows path length. A 5-block dash at intensity 1 gives 60 steps.
        int steps = scaled((int)(dist * 12 * intensity));
        for (int i = 0; i < steps; i++) {
            double t = (double)i / steps;
            // The angle covers three full turns (6π) over the path. The second strand is offset by
            // π, so the two strands are always on opposite sides at radius 0.4.
            double angle = t * Math.PI * 6;
            Vec3 pp = start.m_82549_(dir.m_82490_(t));
            Vec3 o1 = perp1.m_82490_(Math.cos(angle) * 0.4).m_82549_(perp2.m_82490_(Math.sin(angle) * 0.4));
            Vec3 o2 = perp1.m_82490_(Math.cos(angle + Math.PI) * 0.4).m_82549_(perp2.m_82490_(Math.sin(angle + Math.PI) * 0.4));

            level.m_8767_(GOLD_DUST,
                    pp.f_82479_ + o1.f_82479_, pp.f_82480_ + 1 + o1.f_82480_, pp.f_82481_ + o1.f_82481_,
                    1, 0.01, 0.01, 0.01, 0);
            level.m_8767_(WHITE_DUST,
                    pp.f_82479_ + o2.f_82479_, pp.f_82480_ + 1 + o2.f_82480_, pp.f_82481_ + o2.f_82481_,
                    1, 0.01, 0.01, 0.01, 0);
            if (i % 2 == 0)
                level.m_8767_(ParticleTypes.f_123810_,
                        pp.f_82479_, pp.f_82480_ + 1, pp.f_82481_, 1, 0.02, 0.05, 0.02, 0.01);
        }
        burstRing(level, end.m_82520_(0, 1, 0), 1.5, scaled(20), GOLD_DUST);
    }

    /**
     * Draws a straight line at chest height with four rotating arms that widen along the path,
     * then finishes with an outward ring at the end.
     */
    public static void chargeTrail(ServerPlayer player, ServerLevel level, Vec3 start, Vec3 end) {
        Vec3 dir = end.m_82546_(start);
        double dist = dir.m_82553_();
        // At full density, a 4-block charge gives 60 steps.
        int steps = scaled((int)(dist * 15));
        for (int i = 0; i < steps; i++) {
            double t = (double)i / steps;
            Vec3 pos = start.m_82549_(dir.m_82490_(t)).m_82520_(0, 1.2, 0);
            level.m_8767_(ParticleTypes.f_123810_, pos.f_82479_, pos.f_82480_, pos.f_82481_, 1, 0, 0, 0, 0);

            // The arms' radius grows from 0 at the start to 0.8 at the end, and their vertical
            // swing is halved.
            double wake = t * 0.8;
            for (int j = 0; j < 4; j++) {
                double a = j * Math.PI / 2 + t * 5;
                level.m_8767_(GOLD_DUST,
                        pos.f_82479_ + Math.cos(a) * wake, pos.f_82480_ + Math.sin(a) * wake * 0.5,
                        pos.f_82481_ + Math.sin(a) * wake, 1, 0.02, 0.02, 0.02, 0);
            }
            // On every third step this draws a puff 0.3 behind the point. It uses only the
            // horizontal components of the normalized direction.
            if (i % 3 == 0)
                level.m_8767_(ParticleTypes.f_123796_,
                        pos.f_82479_ - dir.m_82541_().f_82479_ * 0.3, pos.f_82480_, pos.f_82481_ - dir.m_82541_().f_82481_ * 0.3,
                        2, 0.1, 0.15, 0.1, 0.01);
        }
        shockwaveRing(level, end.m_82520_(0, 1, 0), 2.5, scaled(30));
    }

    /**
     * Draws a figure pattern, radial spokes and a burst scaled by combo size. Combos of 10 or more
     * also get a starburst.
     */
    public static void multiHitEffect(ServerPlayer player, ServerLevel level, int combo) {
        Vec3 c = player.m_20182_().m_82520_(0, 1.5, 0);
        double yaw = Math.toRadians(-player.m_146908_());

        // Combo 5 gives 40 curve points at full density. Combo 0 still yields 4, through the floor
        // in scaled().
        int pts = scaled(combo * 8);
        for (int i = 0; i < pts; i++) {
            double t = (double)i / pts * Math.PI * 2;
            // Sine curves with frequencies 3 and 2 trace a closed Lissajous figure. It is rotated
            // by yaw in the horizontal plane, and ly also drives a flattened height.
            double lx = Math.sin(3 * t + Math.PI / 4) * 1.5;
            double ly = Math.sin(2 * t) * 1.05;
            double rx = lx * Math.cos(yaw) - ly * Math.sin(yaw);
            double rz = lx * Math.sin(yaw) + ly * Math.cos(yaw);
            level.m_8767_(GOLD_DUST, c.f_82479_ + rx, c.f_82480_ + ly * 0.4, c.f_82481_ + rz, 1, 0.01, 0.01, 0.01, 0);
        }

        // The spoke count is capped at 16, but the spacing still divides by combo. With combo 20,
        // the 16 spokes cover 16/20 of the circle.
        for (int h = 0; h < Math.min(combo, 16); h++) {
            double a = h * Math.PI * 2 / combo + yaw;
            for (int j = 0; j < 6; j++)
                level.m_8767_(ParticleTypes.f_123766_,
                        c.f_82479_ + Math.cos(a) * (0.5 + j * 0.3), c.f_82480_ - 0.5 + j * 0.15,
                        c.f_82481_ + Math.sin(a) * (0.5 + j * 0.3), 1, 0, 0, 0, 0);
        }

        // This count is combo*5 and does not pass through scaled().
        level.m_8767_(ParticleTypes.f_123797_, c.f_82479_, c.f_82480_, c.f_82481_, combo * 5, 1.5, 1, 1.5, 0.3);

        if (combo >= 10) starburstPattern(level, c, combo);
    }

    /**
     * Draws a logarithmic spiral, a 16-spoke star and a central burst around the player's chest.
     */
    public static void starburstStream(ServerPlayer player, ServerLevel level) {
        Vec3 c = player.m_20182_().m_82520_(0, 1.5, 0);
        double yaw = Math.toRadians(-player.m_146908_());

        int pts = scaled(120);
        for (int i = 0; i < pts; i++) {
            // t spans almost three turns (6π), so the radius 0.15·e^(0.15t) grows from 0.15 to
            // about 2.5.
            double t = (double)i / pts * 6 * Math.PI;
            double r = 0.15 * Math.exp(0.15 * t);
            if (r > 3.5) break;
            level.m_8767_(GOLD_DUST,
                    c.f_82479_ + Math.cos(t + yaw) * r, c.f_82480_ + Math.sin(t * 2) * 0.3,
                    c.f_82481_ + Math.sin(t + yaw) * r, 1, 0, 0, 0, 0);
            level.m_8767_(ParticleTypes.f_123810_,
                    c.f_82479_ + Math.cos(t + yaw) * r, c.f_82480_ + Math.sin(t * 2) * 0.3,
                    c.f_82481_ + Math.sin(t + yaw) * r, 1, 0.02, 0.02, 0.02, 0.01);
        }

        for (int s = 0; s < 16; s++) {
            double a = s * Math.PI * 2 / 16 + yaw;
            // Even spokes reach 3.3 blocks (11 × 0.3), and odd spokes stop at half that length.
            double mod = s % 2 == 0 ? 1.0 : 0.5;
            for (int j = 0; j < 12; j++)
                level.m_8767_(GOLD_DUST,
                        c.f_82479_ + Math.cos(a) * j * 0.3 * mod, c.f_82480_ + 0.5,
                        c.f_82481_ + Math.sin(a) * j * 0.3 * mod, 1, 0, 0, 0, 0);
        }

        level.m_8767_(ParticleTypes.f_123747_, c.f_82479_, c.f_82480_, c.f_82481_, 1, 0, 0, 0, 0);
        level.m_8767_(ParticleTypes.f_123810_, c.f_82479_, c.f_82480_, c.f_82481_, scaled(40), 2, 1.5, 2, 0.1);
    }

    /**
     * Draws two interleaved spirals, five stacked rings and a narrowing rising column around the
     * player.
     */
    public static void eclipseEffect(ServerPlayer player, ServerLevel level) {
        Vec3 c = player.m_20182_().m_82520_(0, 1.5, 0);

        for (int sp = 0; sp < 2; sp++) {
            // The second spiral is turned by π and drawn in blue, so the two arms mirror each
            // other.
            double phase = sp * Math.PI;
            for (int i = 0; i < scaled(80); i++) {
                // The angle is divided by a fixed 80, not by the scaled count. At full density the
                // radius ends near 2.16, and the break above 3.0 only triggers once density pushes
                // the count past about 114.
                double t = (double)i / 80 * 4 * Math.PI;
                double r = 0.3 + t * 0.15;
                if (r > 3.0) break;
                level.m_8767_(sp == 0 ? GOLD_DUST : BLUE_DUST,
                        c.f_82479_ + Math.cos(t + phase) * r, c.f_82480_ + Math.sin(t * 3) * 0.4,
                        c.f_82481_ + Math.sin(t + phase) * r, 1, 0, 0, 0, 0);
            }
        }

        // The rings sit at heights -1 to +1 in steps of 0.5 and have radii 2.0 to 3.2. They
        // alternate gold and blue.
        for (int ring = 0; ring < 5; ring++)
            burstRing(level, c.m_82520_(0, -1 + ring * 0.5, 0), 2.0 + ring * 0.3,
                    scaled(24), ring % 2 == 0 ? GOLD_DUST : BLUE_DUST);

        for (int i = 0; i < scaled(50); i++) {
            // Over 50 points the column climbs from -1 to +3 and turns four times. Its radius
            // shrinks from 0.5 toward 0.
            double t = (double)i / 50;
            double a = t * Math.PI * 8;
            level.m_8767_(ParticleTypes.f_123810_,
                    c.f_82479_ + Math.cos(a) * 0.5 * (1 - t), c.f_82480_ + t * 4 - 1,
                    c.f_82481_ + Math.sin(a) * 0.5 * (1 - t), 1, 0, 0, 0, 0.02);
        }
        level.m_8767_(ParticleTypes.f_123747_, c.f_82479_, c.f_82480_, c.f_82481_, 2, 0, 0, 0, 0);
    }

    /**
     * Draws three concentric rings and eight radial lines whose size follows range.
     */
    public static void aoeShockwave(ServerPlayer player, ServerLevel level, float range) {
        Vec3 c = player.m_20182_().m_82520_(0, 0.5, 0);

        for (int ring = 0; ring < 3; ring++) {
            // With range 10, the rings have radii 3, 6 and 9, with 36, 72 and 108 points at full
            // density. Only the middle ring is gold, and each ring sits 0.2 higher than the one
            // before.
            double r = range * (0.3 + ring * 0.3);
            int pts = scaled((int)(r * 12));
            for (int i = 0; i < pts; i++) {
                double a = (double)i / pts * Math.PI * 2;
                level.m_8767_(ring == 1 ? GOLD_DUST : WHITE_DUST,
                        c.f_82479_ + Math.cos(a) * r, c.f_82480_ + ring * 0.2, c.f_82481_ + Math.sin(a) * r,
                        1, 0.02, 0.02, 0.02, 0);
            }
        }

        for (int line = 0; line < 8; line++) {
            double a = line * Math.PI / 4;
            // Each of the eight lines, spaced 45° apart, has range*3 points 0.3 apart. The lines
            // reach about 0.9×range.
            for (int j = 0; j < (int)(range * 3); j++)
                level.m_8767_(ParticleTypes.f_123808_,
                        c.f_82479_ + Math.cos(a) * j * 0.3, c.f_82480_,
                        c.f_82481_ + Math.sin(a) * j * 0.3, 1, 0.05, 0.02, 0.05, 0.02);
        }
    }

    /**
     * Draws a two-strand helix of radius 0.8 that rises 3 blocks over two turns at full density.
     * Cross-bars are added at intervals.
     */
    public static void healEffect(ServerPlayer player, ServerLevel level) {
        Vec3 b = player.m_20182_();
        for (int i = 0; i < scaled(60); i++) {
            // The divisor is a fixed 60, so a density above 1 extends the helix beyond 3 blocks.
            double t = (double)i / 60;
            double a = t * Math.PI * 4;
            double y = t * 3;
            level.m_8767_(ParticleTypes.f_123748_,
                    b.f_82479_ + Math.cos(a) * 0.8, b.f_82480_ + y, b.f_82481_ + Math.sin(a) * 0.8,
                    1, 0.01, 0.01, 0.01, 0);
            level.m_8767_(ParticleTypes.f_123748_,
                    b.f_82479_ + Math.cos(a + Math.PI) * 0.8, b.f_82480_ + y, b.f_82481_ + Math.sin(a + Math.PI) * 0.8,
                    1, 0.01, 0.01, 0.01, 0);
            // Every tenth step adds a five-point bar. Its factor 1-2·lt runs from 1 to -0.6, so
            // the bar starts at one strand and crosses the centre.
            if (i % 10 == 0)
                for (int k = 0; k < 5; k++) {
                    double lt = (double)k / 5;
                    level.m_8767_(ParticleTypes.f_123810_,
                            b.f_82479_ + Math.cos(a) * 0.8 * (1 - lt * 2), b.f_82480_ + y,
                            b.f_82481_ + Math.sin(a) * 0.8 * (1 - lt * 2), 1, 0, 0, 0, 0);
                }
        }
    }

    /**
     * Draws a sphere of radius 1.2 centred one block above the player. It uses 12 latitude bands
     * from the top pole downward, and the bottom pole is never reached.
     */
    public static void parryShield(ServerPlayer player, ServerLevel level) {
        Vec3 c = player.m_20182_().m_82520_(0, 1.0, 0);
        for (int lat = 0; lat < 12; lat++) {
            double phi = Math.PI * lat / 12;
            double rLat = Math.sin(phi) * 1.2;
            double y = Math.cos(phi) * 1.2;
            // Points per band follow the band's width. The top band gets 1 point and the equator
            // band (lat 6) gets 9. This shape does not use scaled().
            int lonPts = (int)(8 * Math.sin(phi)) + 1;
            for (int lon = 0; lon < lonPts; lon++) {
                double th = 2 * Math.PI * lon / lonPts;
                level.m_8767_(BLUE_DUST,
                        c.f_82479_ + Math.cos(th) * rLat, c.f_82480_ + y, c.f_82481_ + Math.sin(th) * rLat,
                        1, 0, 0, 0, 0);
            }
        }
    }

    /**
     * Draws flat rings at radii 1, 3, 5 and onward up to the integer part of range. A range below
     * 1 draws nothing.
     */
    public static void radarSweep(ServerPlayer player, ServerLevel level, float range) {
        Vec3 c = player.m_20182_().m_82520_(0, 0.5, 0);
        for (int r = 1; r <= (int)range; r += 2) {
            // With range 6, radii 1, 3 and 5 get 8, 24 and 40 points at full density.
            int pts = scaled(r * 8);
            for (int i = 0; i < pts; i++) {
                double a = 2 * Math.PI * i / pts;
                level.m_8767_(GOLD_DUST,
                        c.f_82479_ + Math.cos(a) * r, c.f_82480_, c.f_82481_ + Math.sin(a) * r,
                        1, 0, 0, 0, 0);
            }
        }
    }


    /**
     * Places pts evenly spaced points on a horizontal circle of radius r around c. Zero points
     * draw nothing.
     */
    private static void burstRing(ServerLevel level, Vec3 c, double r, int pts,
                                   DustParticleOptions dust) {
        for (int i = 0; i < pts; i++) {
            double a = 2 * Math.PI * i / pts;
            level.m_8767_(dust,
                    c.f_82479_ + Math.cos(a) * r, c.f_82480_, c.f_82481_ + Math.sin(a) * r,
                    1, 0.02, 0.02, 0.02, 0);
        }
    }

    /**
     * Places points on a circle at 0.3 of r. Each point passes outward-pointing values (the cosine
     * and sine times 0.15) in place of the fixed spread used elsewhere.
     */
    private static void shockwaveRing(ServerLevel level, Vec3 c, double r, int pts) {
        for (int i = 0; i < pts; i++) {
            double a = 2 * Math.PI * i / pts;
            double dx = Math.cos(a), dz = Math.sin(a);
            level.m_8767_(ParticleTypes.f_123810_,
                    c.f_82479_ + dx * r * 0.3, c.f_82480_, c.f_82481_ + dz * r * 0.3,
                    1, dx * 0.15, 0.05, dz * 0.15, 0.05);
        }
    }

    /**
     * Draws one ray per point, spread evenly around a full circle. Each ray has 8 points, from the
     * centre out to 2.625 blocks (7/8 × 3).
     */
    private static void starburstPattern(ServerLevel level, Vec3 c, int points) {
        for (int s = 0; s < points; s++) {
            double oa = s * Math.PI * 2 / points;
            for (int j = 0; j < 8; j++) {
                double t = (double)j / 8;
                level.m_8767_(GOLD_DUST,
                        c.f_82479_ + Math.cos(oa) * t * 3, c.f_82480_, c.f_82481_ + Math.sin(oa) * t * 3,
                        1, 0, 0, 0, 0);
            }
        }
    }
}
