// Stand-in for the host's net.minecraft.world.entity.Mob, written for this mod's calls.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    protected PathNavigation f_21344_;
    protected final GoalSelector f_21345_ = new GoalSelector();
    protected final GoalSelector f_21346_ = new GoalSelector();
    protected int f_21364_;
    private final LookControl lookControl;
    private final Sensing sensing;
    private boolean noAi;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        f_21344_ = new PathNavigation(this);
        lookControl = new LookControl(this);
        sensing = new Sensing(this);
        if (!level.f_46443_) m_8099_();
    }

    public static AttributeSupplier.Builder m_21552_() { return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16); }
    protected void m_8099_() { }
    public void m_21530_() { } // nothing despawns in this stand-in
    public void m_21557_(boolean noAi) { this.noAi = noAi; }
    public LookControl m_21563_() { return lookControl; }
    public PathNavigation m_21573_() { return f_21344_; }
    public Sensing m_21574_() { return sensing; }
    public boolean m_6785_(double distanceToClosestPlayer) { return true; }

    protected void m_6140_() {
        if (noAi) return;
        f_21346_.tick();
        f_21345_.tick();
        travelInput = f_21344_.tick();
        lookControl.tick();
    }

    public InteractionResult m_6096_(Player player, InteractionHand hand) { return m_6084_() ? m_6071_(player, hand) : InteractionResult.PASS; }
    protected InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    /** doHurtTarget(): attack damage (plus the held sword's bonus) as a mob attack. */
    public boolean m_7327_(Entity target) {
        float damage = (float) m_21133_(Attributes.f_22281_);
        // The game's Mob gets this bonus through the held sword's attribute modifier, and also
        // adds enchantment damage, knockback and fire aspect, which are missing here; for example,
        // the default damage of 2 with an iron sword (tier bonus 2) gives 2 + 2 + 3 = 7.
        if (m_21205_().m_41720_() instanceof SwordItem sword) damage += sword.m_43314_().m_6631_() + 3;
        return target.m_6469_(m_269291_().m_269333_(this), damage);
    }
}
