/*
 * Runs one backgammon match on a libGDX screen between the human, whose checkers have clockwise
 * set and move toward higher point indices, and a computer side whose checkers move toward lower
 * ones. show() loads textures, builds the scene2d widgets and point layout, then deals a new board
 * or restores the one saved under "son_oyun". render() advances checker animations and draws the
 * board, checkers, dice, highlights and the turn countdown, then draws the dialog stages on top.
 * Turns alternate through startTurn, which takes the next pair from game.diceRolls, and
 * resolveTurnEnd. The computer's turn runs through decideDouble and planRobotMoves, which build a
 * tree of legal move sequences, turn its leaves into MoveCandidate objects and rank them with a
 * strategy picked from bid. pointStacks, playerBar, robotBar, diceRolls and undoStack are shared
 * by these methods, by Timer tasks and by the input handler; after a board change, layoutCheckers
 * moves the sprites and refreshes the pip labels.
 */
package app.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

import com.cyvaren.zalnovio.ZalnovioGame;

import zalnovio.board.BoardInputHandler;
import zalnovio.board.BoardSetup;
import zalnovio.board.CheckerMove;
import zalnovio.board.Checker;
import zalnovio.board.ColumnStep;
import zalnovio.board.MoveCandidate;
import zalnovio.board.MoveState;
import zalnovio.board.PixelTexture;
import zalnovio.board.Point2;
import zalnovio.board.PointLayoutBuilder;
import zalnovio.board.SpriteSlot;
import zalnovio.board.SweepSprite;

import json.JsonArray;
import json.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Random;

/**
 * libGDX calls show once when the screen becomes active, render every frame, and dispose when it
 * is released; all widgets, textures and the board are created in show, not in the constructor.
 */
public class GameScreen implements Screen {
	/**
	 * 0 means the auto-collect dialog is still offered once the player is all home, 1 means the
	 * player's rolls are played automatically through startRobotTurn, and 2 means the player
	 * declined and keeps rolling by hand; the dialog is only shown while the value is 0.
	 */
	public int collectChoice = 0;
	/**
	 * Top checkers that have at least one legal move under the current dice. updateMovableChecks
	 * fills it, highlightSelectableMoves empties it, and render draws a halo around each entry. A
	 * bar checker can be added once per usable die, so the same checker may appear twice.
	 */
	ArrayList<Checker> movableCheckers = new ArrayList<Checker>();
	public int hits;
	/**
	 * 0 leaves rolls to the shared roll list; once set to 1, the next startTurn moves it to 2 and
	 * from then on every roll is replaced by 6 and 1.
	 */
	int forcedRoll = 0;
	/**
	 * Doubling-cube value shown in stakeLabel. Each accepted offer doubles it, and showGameResult
	 * multiplies the points by it.
	 */
	public int stake = 1;
	SpriteBatch spriteBatch;
	OrthographicCamera camera;
	public ZalnovioGame game;
	/**
	 * Match scores: the winner gains 2 on a mars and 1 otherwise in showGameResult; both are
	 * stored by saveGame and read back by loadGame.
	 */
	int playerScore;
	int robotScore;
	TextureRegion bottomBarTexture;
	TextureRegion topBarTexture;

	TextureRegion playerCheckerTexture,opponentCheckerTexture;
	TextureRegion tableTexture,sideTexture;
	TextureRegion highlightTexture,collectTexture;
	TextureRegion shadowTexture,shadowHalfTexture;
	TextureRegion dieFace6;
	TextureRegion dieFace5;
	TextureRegion dieFace4;
	TextureRegion dieFace3;
	TextureRegion dieFace2;
	TextureRegion dieFace1;
	/**
	 * Every Sound created in show is added here so that dispose can release it.
	 */
	ArrayList<Sound> sounds = new ArrayList<Sound>();

	/**
	 * Vertical stacking step, 5.7% of screen width, set in show. layoutCheckers also compares each
	 * checker's dropSpeed with it to decide whether the checker still needs to move.
	 */
	public float checkerSpacing;
	public boolean spareFlag = false;

	public ArrayList<Polygon> hitAreas = new ArrayList<Polygon>();

	/**
	 * Edge length of the movable-checker halo, 7.2% of width. Being larger than checkerSpacing, it
	 * is centred by shifting it by half the difference, see render.
	 */
	float checkerSize;
	PointLayoutBuilder boardLayout;
	SweepSprite diceAnimation;
	private Stage choiceStage;
	public Image diceImage,undoImage;
	Image smileImage,rollButton,robotAvatarImage,avatarImage,turnIndicator,orientationImage;
	public float animSpeed;
	public Group adGroup;
	private Skin skin;
	Label continueLabel,statusLabel,roundLabel,playerPipLabel,opponentPipLabel,stakeLabel;
	private Stage mainStage,betStage,resultStage,popupStage;
	InputMultiplexer inputMultiplexer;
	/**
	 * Position in game.diceRolls. show starts it at a random value from 0 to 999, and each roll
	 * advances it, wrapping from 999 back to 0.
	 */
	int rollIndex;
	public int screenWidth;
	public int screenHeight;

	TextureRegion selectedTexture;
	public boolean autoCollecting = false;
	boolean popupOpen = false;
	/**
	 * 0 at the start of a game; set to 1 when the player offers through stakeLabel and to 2 when
	 * the player accepts the robot's offer. The player may offer while it is 0 or 2 and the robot
	 * while it is 0 or 1, so only the side that last took the cube may redouble.
	 */
	int cubeOwner;
	public int spareTotal = 0;
	/**
	 * Horizontal shift for the status and continue labels, which depends on the "yon" preference;
	 * show assigns it twice with opposite conditions.
	 */
	float xOffset;
	/**
	 * True until the opening roll picks the starting side. While it is true, render places the two
	 * opening dice on opposite sides, and newGame runs rollOpeningDice instead of startTurn.
	 */
	boolean firstTurn = true;
	ScalingViewport viewport;
	/**
	 * Player moves made since the current roll, popped by the undo button; it is cleared whenever
	 * the turn passes on.
	 */
	public ArrayList<MoveState> undoStack = new ArrayList<MoveState>();
	
	HashMap<Integer,ArrayList<MoveState>> moveHistory = new HashMap<Integer,ArrayList<MoveState>>();
	/**
	 * Screen slots per index, built by PointLayoutBuilder in show. Entries 26 and 27 anchor the
	 * player's and robot's bars; 0 and 25 give one slot per checker taken off the board.
	 */
	public ArrayList<ArrayList<SpriteSlot>> slotPositions = new ArrayList<ArrayList<SpriteSlot>>();
	/**
	 * 28 lists created in newGame; the last element of a list is its top checker. Indices 1 to 24
	 * are board points. Clockwise checkers move up and leave past 24 into index 25, the others
	 * move down and leave into index 0; a count of 15 in either one ends the game.
	 */
	public ArrayList<ArrayList<Checker>> pointStacks = new ArrayList<ArrayList<Checker>>();
	public ArrayList<Sprite> highlightSprites = new ArrayList<Sprite>();
	/**
	 * -2 means no point is selected; highlightSelectableMoves resets it to -2 when the chosen
	 * index holds no player checker, and accepts 0 as the bar.
	 */
	public int selectedPoint = -2;
	public ArrayList<Checker> playerBar = new ArrayList<Checker>();
	public ArrayList<Checker> robotBar = new ArrayList<Checker>();
	/**
	 * The current roll as two ColumnSteps. usage counts the uses left: 1 each for a normal roll
	 * and 2 each for doubles, so 4-4 allows four moves.
	 */
	public ArrayList<ColumnStep> diceRolls = new ArrayList<ColumnStep>();
	/**
	 * True while the human is to move; positionTurnIndicator, render and saveGame read it.
	 */
	public boolean playerTurn = false;
	boolean startNewGame;
	Drawable avatarDrawable;
	/**
	 * level picks the suffix of the win and loss counters in showGameResult; bid scales the points
	 * and selects the robot's strategy in planRobotMoves.
	 */
	int level,bid;
	public int maxStake;
	public Checker selectedChecker;
	
	/**
	 * Only stores its arguments; nothing can be drawn until show has run.
	 */
	public GameScreen(ZalnovioGame game, boolean startNewGame,Drawable avatarDrawable,int level,int bid,int maxStake) {
		this.game = game;
		this.startNewGame = startNewGame;
		this.avatarDrawable = avatarDrawable;
		this.level = level;
		this.bid = bid;
		this.maxStake = maxStake;
	}

	/**
	 * Gives input back to the board handler and main stage after a dialog stage has taken it.
	 */
	private void restoreInput() {
		Gdx.input.setInputProcessor(inputMultiplexer);
	}

	/**
	 * True only when the player's bar is empty and no clockwise checker stands on points 1 to 18,
	 * so every remaining player checker is on 19 to 24. The auto-collect logic uses it.
	 */
	public boolean isPlayerAllHome(){
		if(playerBar.size() > 0) {
			return false;
		}else{
			boolean allHome = true;
			for(int i=1;i<19;i++) {
				if (pointStacks.get(i).size() > 0 && pointStacks.get(i).get(0).clockwise) {
					allHome = false;
				}
			}
			return allHome;
		}
	}

	/**
	 * Plans the robot's whole turn on sourceStacks with the current diceRolls. It builds a tree of
	 * move sequences, scores each full sequence into candidates, lets a strategy picked by bid
	 * order them, and then either plays candidates.get(0) through UndoMoveScheduler or hands the
	 * turn back after a pause.
	 */
	public void planRobotMoves(final ArrayList<ArrayList<Checker>> sourceStacks) {
		System.out.println("tum sasasas1");
		ArrayList<Point2> moves = new ArrayList<Point2>();

		// Recursive generator. Each node is a Point2 holding the single step and the board after
		// it, and children hold the steps that can follow with the dice still unused. A search
		// returns without adding anything once no die has uses left.
		class MoveSearch {
			private void search(ArrayList<ArrayList<Checker>> pointStacks, ArrayList<ColumnStep> diceRolls, ArrayList<Point2> childMoves, boolean topLevel ,int roundCount){
				// The top level reads robotBar directly because index 25 of the real board is the
				// tray of taken-off checkers; in deeper levels index 25 of the cloned board holds
				// the bar, copied there below.
				int checkerBarCount = (topLevel ? robotBar : pointStacks.get(25)).size();
				System.out.println("sout yir  "+checkerBarCount);
				for(int point = 1; point< 26; point++) {
					// Doubles need one pass because both orders are the same; other rolls get a
					// pass with the higher die first and one with the lower die first, so 5-2
					// tries 5 then 2 and 2 then 5.
					for(int sort = 0; sort< (diceRolls.get(0).value == diceRolls.get(1).value? 1:2); sort++) {
						// Each pass works on its own copy of the dice, so usage decremented in one
						// pass does not reach the other pass or the caller's list.
						ArrayList<ColumnStep> diceRollCopy = new ArrayList<ColumnStep>();
						for(int dice = 0; dice< diceRolls.size(); dice++) {
							try {
								diceRollCopy.add(diceRolls.get(dice).clone());
							} catch (CloneNotSupportedException e) {
								e.printStackTrace();
							}
						}
						// Any robot checker on 7 to 25 (25 being its bar in a cloned board)
						// forbids bearing off in this pass.
						boolean checkerOutsideHome = false;
						for(int i = 7; i  < 26; i++) {
							if(pointStacks.get(i).size()>0 && !pointStacks.get(i).get(0).clockwise) {
								checkerOutsideHome = true;
							}
						}
						System.out.println("sattt : "+checkerOutsideHome);
						Collections.sort(diceRollCopy, sort == 0? new Comparator<ColumnStep>() {
							@Override
							public int compare(ColumnStep o1, ColumnStep o2) {
								return Integer.compare(o2.value,o1.value);
							}
						}:new Comparator<ColumnStep>() {
							@Override
							public int compare(ColumnStep o1, ColumnStep o2) {
								return Integer.compare(o1.value,o2.value);
							}
						});
						System.out.println("nerfrf :"+pointStacks.get(25).size());
						// With checkers on the bar only index 25 may move, so entering comes
						// first; otherwise any point whose bottom checker belongs to the robot is
						// a source.
						if((checkerBarCount > 0 && point == 25) || (checkerBarCount == 0 && pointStacks.get(point).size() > 0 && !pointStacks.get(point).get(0).clockwise)) {
							// the landing point carries over between the dice of one pass
							int nextPosition = point;
							for(int step = 0; step< diceRollCopy.size(); step++) {
								// Each step starts from a fresh copy of the incoming board: the
								// lists are new but the Checker objects are shared, so removing
								// and adding here never changes the caller's lists. The dice copy
								// is shared across steps, so a die used by an earlier step stays
								// used.
								ArrayList<ArrayList<Checker>> clonedStack = new ArrayList<ArrayList<Checker>>();
								for(int i=0;i<pointStacks.size();i++) {
									clonedStack.add(new ArrayList<Checker>());
									for (int j = 0; j < pointStacks.get(i).size(); j++) {
										clonedStack.get(i).add(pointStacks.get(i).get(j));
									}
								}
								// At the top level the clone's index 25 is refilled from robotBar
								// and index 0 from playerBar, giving the bars a place on the board
								// that deeper levels inherit.
								if(topLevel) {
									clonedStack.get(25).clear();
									for (int i = 0; i < robotBar.size() && topLevel; i++) {
										clonedStack.get(25).add(robotBar.get(i));
									}
								}
								if(topLevel) {
									clonedStack.get(0).clear();
									for (int i = 0; i < playerBar.size() && topLevel; i++) {
										clonedStack.get(0).add(playerBar.get(i));
									}
								}

								class BlockCheck {
									/**
									 * True when a robot checker sits on a home point above point,
									 * that is further from bearing off. Overshooting bear-off is
									 * then refused: a checker on 2 with a 5 may leave only if 3 to
									 * 6 are empty of robot checkers.
									 */
									private boolean hasBlockAhead(ArrayList<ArrayList<Checker>> pointStacks, int point) {
										for(int checkPoint = point+1; checkPoint < 7; checkPoint++ ) {
											if(pointStacks.get(checkPoint ).size() > 0 && !pointStacks.get(checkPoint).get(0).clockwise) {
												return true;
											}
										}
										return false;
									}
								}
								// A step is legal when the die has uses, the source is not empty,
								// the target stays on the board or bearing off is allowed (exact,
								// or an overshoot with nothing higher), and the target is off the
								// board, holds at most one checker, or is the robot's own.
								// Example: from 8 with a 3 it lands on 5 unless 5 holds two or
								// more player checkers.
								if(diceRollCopy.get(step).usage > 0 && clonedStack.get(point).size() > 0
										&& (point - diceRollCopy.get(step).value > 0
										|| !checkerOutsideHome && (point - diceRollCopy.get(step).value == 0 || !new BlockCheck().hasBlockAhead(clonedStack, point)))
										&& (point - diceRollCopy.get(step).value < 1
										|| clonedStack.get(point - diceRollCopy.get(step).value).size() <= 1
										|| !clonedStack.get(point - diceRollCopy.get(step).value).get(0).clockwise)) {
									// The top checker of the source is the one that moves.
									Checker mover = clonedStack.get(point).get(clonedStack.get(point).size() - 1);
									diceRollCopy.get(step).usage--;
									Point2 move = new Point2();
									move.topChecker = mover;
									move.count = diceRollCopy.get(step).value;
									// The node keeps a reference to clonedStack, which the lines
									// below change, so it ends up holding the board after this
									// step.
									move.checkers = clonedStack;
									move.barCount = checkerBarCount;
									move.index = point;
									childMoves.add(move);
									// A result of 0 or less means the checker is borne off: it is
									// clamped to 0 and then not added to any list.
									nextPosition-=diceRollCopy.get(step).value;
									if(nextPosition<0) {
										nextPosition = 0;
									}
									// A lone player checker on the landing point is hit: it is
									// taken out of the clone only, and the real playerBar is not
									// touched here.
									if(nextPosition>0 &&
											clonedStack.get(nextPosition).size() == 1 &&
											clonedStack.get(nextPosition).get(0).clockwise) {
										clonedStack.get(nextPosition).remove(0);
									}
									clonedStack.get(point).remove(mover);
									if(nextPosition>0) {
										clonedStack.get(nextPosition).add(mover);
									}
									// Searching on only while a die has uses left keeps the tree
									// at most two deep for a normal roll and four deep for
									// doubles.
									if(diceRollCopy.get(0).usage != 0 || diceRollCopy.get(1).usage != 0 ) {
										System.out.println("don : sec "+point);
										new MoveSearch().search(clonedStack, diceRollCopy, move.children, false, roundCount);
										roundCount++;
									}
								}
							}
						}
					}
				}
			}
		}
		// Fills moves with the first steps; whole sequences hang below them in children.
		new MoveSearch().search(sourceStacks, diceRolls, moves, true,0);
		for(int i=0;i<moves.size();i++) {
			System.out.println("ttt ja  : "+ moves.get(i).barCount);
			for(int j=0;j< moves.get(i).children.size();j++) {
				System.out.println("ttt jb  : "+ moves.get(i).children.get(j).barCount);
			}
		}
		// Counts the player's checkers on indices 0 to 24 of the board as it stands before any
		// move.
		int playerCheckerCount = 0;
		for(int i= 0;i< 25;i++) {
			if(sourceStacks.get(i).size()>0 && sourceStacks.get(i).get(0).clockwise) {
				for (int j =0;j < sourceStacks.get(i).size(); j++) {
					playerCheckerCount++;
				}
			}
		}
		System.out.println("tum 3");
		// Adds the index of each robot checker standing beyond point 6, over every list including
		// the bar anchors; two checkers on 8 and one on 13 give 29.
		int robotOuterPips = 0;
		for(int i= 0;i< sourceStacks.size();i++) {
			if(sourceStacks.get(i).size()>0 && !sourceStacks.get(i).get(0).clockwise) {
				for (int j =0;j < sourceStacks.get(i).size(); j++) {
					if(i>6) {
						robotOuterPips+= i;
					}
				}
			}
		}
		
		// Walks the tree to its leaves and calls evaluateBoard on each full sequence with the list
		// of child indices that leads to it, for example [2, 0] for moves[2].children[0]. The code
		// then treats the last element of candidates as that leaf's result.
		ArrayList<MoveCandidate> candidates = new ArrayList<MoveCandidate>();
		
		for(int i=0;i<moves.size();i++){
			if(moves.get(i).children.size() == 0){
				System.out.println("aaaas : 1");
				ArrayList<Integer> indices = new ArrayList<Integer>();
				indices.add(i);
				new MoveEvaluator(this,sourceStacks,playerCheckerCount, robotOuterPips,candidates).evaluateBoard(moves.get(i), indices);
				MoveCandidate can = candidates.get(candidates.size() -1);
				// key is a String, since the comparators parse it with Integer.parseInt, so +=
				// appends the decimal digits of the bar size. A two-step leaf whose boards hold 1
				// and then 0 checkers at index 25 gains "1" and then "0".
				can.key +=  moves.get(i).checkers.get(25).size();
			}else{
				System.out.println("aaaas : 2"+moves.get(i).children.size());
				for(int ii=0;ii<moves.get(i).children.size();ii++){

					System.out.println("aaaas : 5 "+moves.get(i).children.get(ii).children.size());
					if(moves.get(i).children.get(ii).children.size() == 0){
						System.out.println("aaaas : 5");
						ArrayList<Integer> indices = new ArrayList<Integer>();
						indices.add(i);
						indices.add(ii);
						new MoveEvaluator(this,sourceStacks,playerCheckerCount, robotOuterPips,candidates).evaluateBoard(moves.get(i).children.get(ii), indices);
						MoveCandidate can1 = candidates.get(candidates.size() -1);
						can1.key +=  moves.get(i).checkers.get(25).size();
						MoveCandidate can2 = candidates.get(candidates.size() -1);
						can2.key +=  moves.get(i).children.get(ii).checkers.get(25).size();
					}else{
						// Only doubles search past two steps; for a normal roll a second-level
						// node is scored even when it has children.
						if(diceRolls.get(0).value == diceRolls.get(1).value) {
							for(int iii=0;iii<moves.get(i).children.get(ii).children.size();iii++){
								if(moves.get(i).children.get(ii).children.get(iii).children.size() == 0){
									System.out.println("aaaas : 4");
									ArrayList<Integer> indices = new ArrayList<Integer>();
									indices.add(i);
									indices.add(ii);
									indices.add(iii);
									new MoveEvaluator(this, sourceStacks, playerCheckerCount, robotOuterPips, candidates).evaluateBoard(moves.get(i).children.get(ii).children.get(iii), indices);
									MoveCandidate can1 = candidates.get(candidates.size() - 1);
									can1.key += moves.get(i).checkers.get(25).size();
									MoveCandidate can2 = candidates.get(candidates.size() - 1);
									can2.key += moves.get(i).children.get(ii).checkers.get(25).size();
									MoveCandidate can3 = candidates.get(candidates.size() - 1);
									can3.key += moves.get(i).children.get(ii).children.get(iii).checkers.get(25).size();
								}else{
									System.out.println("aaaas : 5 mi");
									for(int iiii=0;iiii<moves.get(i).children.get(ii).children.get(iii).children.size();iiii++){
										ArrayList<Integer> indices = new ArrayList<Integer>();
										indices.add(i);
										indices.add(ii);
										indices.add(iii);
										indices.add(iiii);
										new MoveEvaluator(this,sourceStacks,playerCheckerCount, robotOuterPips,candidates).evaluateBoard(moves.get(i).children.get(ii).children.get(iii).children.get(iiii), indices);
										MoveCandidate can1 = candidates.get(candidates.size() -1);
										can1.key +=  moves.get(i).checkers.get(25).size();
										MoveCandidate can2 = candidates.get(candidates.size() -1);
										can2.key +=  moves.get(i).children.get(ii).checkers.get(25).size();
										MoveCandidate can3 = candidates.get(candidates.size() -1);
										can3.key +=  moves.get(i).children.get(ii).children.get(iii).checkers.get(25).size();
										MoveCandidate can4 = candidates.get(candidates.size() -1);
										can4.key +=  moves.get(i).children.get(ii).children.get(iii).children.get(iiii).checkers.get(25).size();
										System.out.println("aaaas : 5 mi"+candidates.get(candidates.size() -1).key);
									}
								}
							}
						}else{
							// This path scores a second-level node of a normal roll without
							// appending any bar digits to its key.
							System.out.println("aaaas : 3");
							ArrayList<Integer> indices = new ArrayList<Integer>();
							indices.add(i);
							indices.add(ii);
							new MoveEvaluator(this,sourceStacks,playerCheckerCount, robotOuterPips,candidates).evaluateBoard(moves.get(i).children.get(ii), indices);
						}
					}
				}
			}
		}
		
		int choice[] = {0};
		int stableChoice[] = {0};
		for (int i = 0; i < candidates.size(); i++) {
			System.out.println("robot kir : "+candidates.get(i).key);
		}
		
		// Strategy by bid: below 500 easy, below 1000 normal, below 5000 hard, otherwise expert; a
		// bid of 750 uses pickNormalMove. The code after this plays candidates.get(0).
		if(bid<500) {
			pickEasyMove(candidates, moves);
		}else  if(bid<1000){
			pickNormalMove(candidates, moves);
		}else  if(bid<5000){
			pickHardMove(candidates, moves);
		}else{
			pickExpertMove(candidates, moves);
		}
		
		// Fifteen checkers in index 0 means the robot has borne everything off, so the player has
		// lost.
		if(sourceStacks.get(0).size() == 15) {
			showGameResult(false);
		}else if(candidates.size() == 0 && robotBar.size()>0) {
			statusLabel.setPosition(screenWidth * 0.283f - xOffset, screenHeight * 0.56f);
			statusLabel.setVisible(true);
			Timer.schedule(new Timer.Task() {
				@Override
				public void run() {
					GameScreen.this.diceRolls.clear();
					statusLabel.setVisible(false);
					playerTurn = true;
					positionTurnIndicator();
					// Once the turn passes, a player who is all home is asked once (collectChoice
					// 0), has the roll played for them (1), or otherwise gets the roll button.
					if(collectChoice == 0 && isPlayerAllHome()){
						showAutoCollectDialog();
					}else if(collectChoice == 1 && isPlayerAllHome()){
						startRobotTurn();
					}else{
						rollButton.setVisible(true);
					}
				}
			}, 1.5f);
		}else if(candidates.size() != 0) {
			System.out.println("size 0 m\u0131 : "+moves.get(candidates.get(0).path.get(0)).children.size());
			// The scheduler receives the first step of the best path; choice and stableChoice are
			// one-element arrays, which the receiver can write through.
			new UndoMoveScheduler(this, sourceStacks, candidates, stableChoice, choice).schedule(moves.get(candidates.get(0).path.get(0)));
		}else {
			// No candidate and nothing on the robot bar: after 1.5 s the turn goes to the player.
			Timer.schedule(new Timer.Task() {
				@Override
				public void run() {
					GameScreen.this.diceRolls.clear();
					playerTurn = true;
					positionTurnIndicator();
					// islek stays 0 only when each of points 1 to 6 holds at least two robot
					// checkers. A player with bar checkers then cannot enter, so the smile rises
					// and falls over the player's avatar and after about 2 s the robot moves
					// again.
					int islek = 0;
					for(int i = 1;i<7;i++) {
						if(sourceStacks.get(i).size() < 2 || sourceStacks.get(i).get(0).clockwise) {
							islek = 1;
						}
					}
					if((playerBar.size() >0) && (islek == 0)) {
						final float adj = screenWidth * 0.01f;
						smileImage.setPosition(avatarImage.getX() + adj,avatarImage.getY());
						smileImage.setVisible(true);
						SequenceAction moveSmile = new SequenceAction(Actions.moveTo(avatarImage.getX() + adj, avatarImage.getY() + (screenHeight * 0.13f), 0.5f));
						smileImage.addAction(moveSmile);
						Timer.schedule(new Timer.Task() {
							@Override
							public void run() {
								SequenceAction moveSmile = new SequenceAction(Actions.moveTo(avatarImage.getX() + adj, avatarImage.getY(), 0.5f));
								smileImage.addAction(moveSmile);
								Timer.schedule(new Timer.Task() {
									@Override
									public void run() {
										playerTurn = false;
										positionTurnIndicator();
										startTurn();
									}
								},1.0f);
							}
						},1.0f);
						
					}else {
						GameScreen.this.diceRolls.clear();
						playerTurn = true;
						positionTurnIndicator();
						if(collectChoice == 0 && isPlayerAllHome()){
							showAutoCollectDialog();
						}else if(collectChoice == 1 && isPlayerAllHome()){
							startRobotTurn();
						}else{
							rollButton.setVisible(true);
						}
					}
				}
			}, 1.5f);
		}
	}

	/**
	 * Finds robotFurthestPoint, the highest index holding a robot checker (0 if none), and
	 * playerFurthestPoint, the lowest index holding a player checker, or -1 when the player has
	 * bar checkers. It passes both with the candidates to DebugSortTask and prints each
	 * candidate's fields.
	 */
	public void pickExpertMove(ArrayList<MoveCandidate> candidates, final ArrayList<Point2> moves) {
		int robotFurthestPoint = 0;
		int playerFurthestPoint = 0;
		for(int i= 25; i>0;i--){
			if (pointStacks.get(i).size() > 0 && !pointStacks.get(i).get(0).clockwise) {
				robotFurthestPoint = i;
				break;
			}
		}
		for(int i=0;i<26;i++){
			if(pointStacks.get(i).size() > 0 && pointStacks.get(i).get(0).clockwise) {
				playerFurthestPoint = i;
				break;
			}
		}
		if(playerBar.size()>0){
			playerFurthestPoint = -1;
		}

		for(int i = moves.size()-1;i>-1;i--){
			for(int ii=moves.get(i).children.size()-1;ii>-1;ii--){
				System.out.println("bolge ka tane * : "+moves.get(i).children.get(ii).checkers.size());
			}
		}
		System.out.println("tum   : "+diceRolls.get(0).value+" - "+diceRolls.get(1).value);
		System.out.println("tum   : "+candidates.size());

		new DebugSortTask(this, candidates, playerFurthestPoint, robotFurthestPoint, moves).run();

		for(int i = 0; i< candidates.size(); i++) {
			System.out.println("sonuc i  : "+candidates.get(i).path.size()
					+" yediyi tut  : "+candidates.get(i).openingState
					+" kapi altili  : "+candidates.get(i).blockedCount
					+" - kirik oyuncu  : "+candidates.get(i).remainingCheckers
					+" -tek a\u00e7\u0131k  : "+candidates.get(i).blockState
					+" - kirilma puani  : "+candidates.get(i).breakScore
					+" - toplama  puan  : "+candidates.get(i).pointGain);
		}
	}

	/**
	 * Takes the same inputs as pickExpertMove but runs StrictMoveRunner; startRobotTurn uses it to
	 * pick the player's automatic moves.
	 */
	public void pickStrictMove(ArrayList<MoveCandidate> candidates, final ArrayList<Point2> moves) {
		int robotFurthestPoint = 0;
		int playerFurthestPoint = 0;
		for(int i= 25; i>0;i--){
			if (pointStacks.get(i).size() > 0 && !pointStacks.get(i).get(0).clockwise) {
				robotFurthestPoint = i;
				break;
			}
		}
		for(int i=0;i<26;i++){
			if(pointStacks.get(i).size() > 0 && pointStacks.get(i).get(0).clockwise) {
				playerFurthestPoint = i;
				break;
			}
		}
		if(playerBar.size()>0){
			playerFurthestPoint = -1;
		}

		for(int i = moves.size()-1;i>-1;i--){
			for(int ii=moves.get(i).children.size()-1;ii>-1;ii--){
				System.out.println("bolge ka tane * : "+moves.get(i).children.get(ii).checkers.size());
			}
		}
		System.out.println("tum   : "+diceRolls.get(0).value+" - "+diceRolls.get(1).value);
		System.out.println("tum   : "+candidates.size());

		new StrictMoveRunner(this, candidates, playerFurthestPoint, robotFurthestPoint, moves).run();

		for(int i = 0; i< candidates.size(); i++) {
			System.out.println("sonuc i  : "+candidates.get(i).path.size()
					+" yediyi tut  : "+candidates.get(i).openingState
					+" kapi altili  : "+candidates.get(i).blockedCount
					+" - kirik oyuncu  : "+candidates.get(i).remainingCheckers
					+" -tek a\u00e7\u0131k  : "+candidates.get(i).blockState
					+" - kirilma puani  : "+candidates.get(i).breakScore
					+" - toplama  puan  : "+candidates.get(i).pointGain);
		}
	}


	/**
	 * Decides whether the robot offers a double before moving: it computes a target stake from the
	 * board and offers when stake is below it, otherwise it plans moves at once.
	 */
	public void decideDouble(){
		// passed is 0 while index 20 holds a player checker, otherwise 1; theyFinish is 1 only
		// when no robot checker stands on 1 to 6.
		int passed = pointStacks.get(20).size() != 0 && pointStacks.get(20).get(0).clockwise ? 0 : 1;
		int theyFinish = 1;
		for (int i = 1;i<7;i++) {
			if (pointStacks.get(i).size() > 0 && !pointStacks.get(i).get(0).clockwise) {
				theyFinish = 0;
			}
		}
		// Read from the pip labels, so updatePipLabels must have run on this board; a positive
		// value means the player has more pips left than the robot.
		int pipDifference = Integer.parseInt(playerPipLabel.getText().toString()) - Integer.parseInt(opponentPipLabel.getText().toString());
		int stacked = 0;
		for(int i=1;i<7;i++){
			if(pointStacks.get(i).size()>1 && !pointStacks.get(i).get(0).clockwise){
				stacked++;
			}
		}
		int innerBlocks = 0;
		for(int i = 4;i<7;i++){
			if(pointStacks.get(i).size()>1 && !pointStacks.get(i).get(0).clockwise){
				innerBlocks++;
			}
		}
		// All six home points made gives 4. Otherwise the target is 2 on any one rule, else 1.
		// Example: stake 1, three made points among 4 to 6 and a pip lead of 35 give 2, so the
		// offer is shown.
		int targetStake = stacked != 6
				? (stake == 1 && innerBlocks > 2 && pipDifference > 30) || (theyFinish != 0 && pipDifference > 20 && passed != 0)
						|| (innerBlocks == 3 && playerBar.size() > 1) ? 2 : 1
				: 4;
		System.out.println("oyuncu vido p : "+playerPipLabel.getText().toString());
		if(Integer.parseInt(playerPipLabel.getText().toString()) == 158
				&& Integer.parseInt(opponentPipLabel.getText().toString()) == 147
				&& playerBar.size() == 1){
			targetStake = 2;
		}
		if(stake < targetStake){
			showDoubleOffer();
		}else{
			planRobotMoves(pointStacks);
		}
	}

	/**
	 * Rebuilds the board for a fresh game and starts it, with an opening roll for the first game
	 * of the screen and a normal turn afterwards.
	 */
	public void newGame() {
		cubeOwner = 0;
		undoStack.clear();
		pointStacks.clear();
		playerBar.clear();
		robotBar.clear();
		
		// All 28 lists must exist before BoardSetup places the starting checkers, since
		// layoutCheckers and render index up to 27.
		for(int i=0;i<28;i++) {
			pointStacks.add(new ArrayList<Checker>());
		}
		new BoardSetup(pointStacks, slotPositions);
		for(int i=0;i<pointStacks.size();i++) {
			for(int j=0;j<pointStacks.get(i).size();j++) {
				// Every checker takes its side from the "yon" preference.
				pointStacks.get(i).get(j).side = game.prefs.getInteger("yon");
			}
		}
		
		playerTurn = false;
		positionTurnIndicator();
		layoutCheckers(false);
		if(firstTurn) {
			rollOpeningDice();
		}else {
			startTurn();
		}
	}

	/**
	 * Moves each checker toward its slot: trays and bars stack from their anchors, and points 1 to
	 * 24 stack from their first slot. transition lets the top checker of a point travel with arcTo
	 * instead of moveTo. Checkers already within 5 px whose dropSpeed equals checkerSpacing are
	 * left alone, and the pip labels are refreshed at the end.
	 */
	public void layoutCheckers(boolean transition) {
		// Trays 0 and 25 use one slot per checker, so their checkers need no spacing arithmetic.
		for(int i=0;i<pointStacks.get(0).size();i++){
			float x = slotPositions.get(0).get(i).x;
			float y = slotPositions.get(0).get(i).y;
			pointStacks.get(0).get(i).moveTo(x, y, 400f, 0);
		}
		for(int i=0;i<pointStacks.get(25).size();i++){
			float x = slotPositions.get(25).get(i).x;
			float y = slotPositions.get(25).get(i).y;
			pointStacks.get(25).get(i).moveTo(x, y, 400f, 0);

		}
		// Points 1 to 12 stack toward larger y, which under the y-down camera set in show is
		// further down the screen.
		for(int i=1;i<13;i++){
			for(int ii=0;ii<pointStacks.get(i).size();ii++) {
				float separationBuffer = 0;
				// With more than four checkers each step shrinks by 0.9·spacing·(n−4)/(n−1), so
				// the stack always spans 2.7·spacing, the height of four. Example n = 7: the
				// buffer is 0.45·spacing, each step 0.45·spacing, the top at 2.7·spacing.
				if(pointStacks.get(i).size()> 4) {
					float compIncrements = (pointStacks.get(i).size()-1) /(pointStacks.get(i).size()-4f);
					separationBuffer =  checkerSpacing * 0.9f / compIncrements;
				}
				float x = slotPositions.get(i).get(0).x;
				float y = slotPositions.get(i).get(0).y + checkerSpacing * ii * 0.9f - separationBuffer * ii;
				int deltaX = (int) (x - pointStacks.get(i).get(ii).x);
				int deltaY = (int) (y - pointStacks.get(i).get(ii).y);
				// Re-issuing a move only when the checker is off by more than 5 px or has a
				// different dropSpeed stops settled checkers from restarting their animation on
				// every relayout.
				if((int)pointStacks.get(i).get(ii).dropSpeed != (int)checkerSpacing || deltaX > 5 || deltaX < -5 || deltaY > 5 || deltaY < -5){
					System.out.println("fark ne : "+deltaX+" - "+deltaY);
					boolean crossesMiddle = false;
					if(y < screenHeight/2 && pointStacks.get(i).get(ii).y > screenHeight/2){
						crossesMiddle = true;
					}
					// Only the top checker, with transition requested, a new x, and no jump across
					// the middle of the screen, uses arcTo; the lower half uses a negative offset
					// of 0.2 screen heights and the upper half a positive one.
					if(ii == pointStacks.get(i).size()-1 && !crossesMiddle && transition && (int) x != (int) pointStacks.get(i).get(ii).x) {
						pointStacks.get(i).get(ii).arcTo(x, y, 300f, pointStacks.get(i).get(ii).dropSpeed - checkerSpacing, -screenHeight * 0.2f);
					}else{
						pointStacks.get(i).get(ii).moveTo(x, y, 400f, pointStacks.get(i).get(ii).dropSpeed - checkerSpacing);
					}
				}
			}
		}
		// size() − 3 is 25 for the 28 lists, so this covers points 13 to 24; their stacks grow
		// toward smaller y.
		for(int i=13;i<pointStacks.size()-3;i++){
			for(int ii=0;ii<pointStacks.get(i).size();ii++){
				float separationBuffer = 0;
				if(pointStacks.get(i).size()> 4) {
					float compIncrements = (pointStacks.get(i).size()-1) /(pointStacks.get(i).size()-4f);
					separationBuffer =  checkerSpacing * 0.9f / compIncrements;
				}

				float x = slotPositions.get(i).get(0).x;
				float y = separationBuffer * ii + (slotPositions.get(i).get(0).y - (ii + 1) * checkerSpacing * 0.9f);
				int deltaX = (int) (x - pointStacks.get(i).get(ii).x);
				int deltaY = (int) (y - pointStacks.get(i).get(ii).y);
				if((int)pointStacks.get(i).get(ii).dropSpeed != (int)checkerSpacing || deltaX > 5 || deltaX < -5 || deltaY > 5 || deltaY < -5){
					boolean crossesMiddle = false;
					if(y < screenHeight/2 && pointStacks.get(i).get(ii).y > screenHeight/2){
						crossesMiddle = true;
					}
					if(ii == pointStacks.get(i).size()-1 && !crossesMiddle && transition&& (int) x != (int) pointStacks.get(i).get(ii).x) {
						pointStacks.get(i).get(ii).arcTo(x, y, 300f, pointStacks.get(i).get(ii).dropSpeed - checkerSpacing, screenHeight*0.2f);

					}else {
						pointStacks.get(i).get(ii).moveTo(x, y, 300f, pointStacks.get(i).get(ii).dropSpeed - checkerSpacing);
					}
				}
			}
		}
		// The player's bar stacks from slot 26; past two checkers the step shrinks so the whole
		// bar spans 0.9·spacing, the height of two. Example n = 3: the step is 0.45·spacing.
		for(int i=0;i<playerBar.size();i++){
			float separationBuffer = 0;
			if(playerBar.size()> 2) {
				float compIncrements = (playerBar.size()-1) /(playerBar.size()-2f);
				separationBuffer =  checkerSpacing * 0.9f / compIncrements;
			}
			float x = slotPositions.get(26).get(0).x ;
			float y = slotPositions.get(26).get(0).y - (i + 1)*checkerSpacing*0.9f + separationBuffer * i;
			if((int)playerBar.get(i).y != (int)y || ((int)playerBar.get(i).dropSpeed != (int)checkerSpacing) ||
					((int)playerBar.get(i).x != (int)x)){
				playerBar.get(i).moveTo(x, y, 300f, playerBar.get(i).dropSpeed - checkerSpacing);
			}

		}
		// The robot's bar mirrors this from slot 27 and grows toward larger y.
		for(int i=0;i<robotBar.size();i++){
			float separationBuffer = 0;
			if(robotBar.size()> 2) {
				float compIncrements = (robotBar.size()-1) /(robotBar.size()-2f);
				separationBuffer =  checkerSpacing * 0.9f / compIncrements;
			}
			float x = slotPositions.get(27).get(0).x ;
			float y = slotPositions.get(27).get(0).y + checkerSpacing * i * 0.9f - separationBuffer * i;
			if((int)robotBar.get(i).y != (int)y || ((int)robotBar.get(i).dropSpeed != (int)checkerSpacing) ||
					((int)robotBar.get(i).x != (int)x)){
				robotBar.get(i).moveTo(x, y, 400f, robotBar.get(i).dropSpeed - checkerSpacing);
			}
		}
		updatePipLabels();
	}

	/**
	 * Rolls the next dice for whichever side is to move, saves the game and starts that side's
	 * turn. A player stuck on the bar skips the roll and the turn passes straight to the robot.
	 */
	public void startTurn() {
		if(playerTurn){
			// Player bar checkers enter on 1 to 6; if each of those holds two or more robot
			// checkers, the smile animation plays and after 1 s the turn goes to the robot.
			if(playerBar.size() >0){
				boolean hasOpenPoint = false;
				int point = 1;
				while(point < 7 && !hasOpenPoint){
					if(pointStacks.get(point).size() < 2 || pointStacks.get(point).get(0).clockwise){
						hasOpenPoint = true;
					}
					point++;
				}
				if(!hasOpenPoint){
					smileImage.setPosition(screenWidth * 0.915f,screenHeight * 0.8f);
					SequenceAction moveSmile = new SequenceAction(Actions.moveTo(screenWidth * 0.915f, screenHeight * 0.7f, 0.5f));
					smileImage.addAction(moveSmile);
					Timer.schedule(new Timer.Task() {
						@Override
						public void run() {
							SequenceAction moveSmile = new SequenceAction(Actions.moveTo(screenWidth * 0.915f, screenHeight * 0.8f, 0.5f));
							smileImage.addAction(moveSmile);
							playerTurn = false;
							positionTurnIndicator();
							startTurn();
						}
					},1.0f);
					return;
				}
			}
		}
		if(playerTurn) {
			if (game.adGroupEnabled) {
				adGroup.setVisible(true);
				adGroup.setY(screenHeight * 0.57f);
			}
		}

		// The round label shows the index of the roll about to be taken, counted from 1.
		roundLabel.setText("" + (rollIndex +1));
		diceRolls.clear();
		int dice1 = game.diceRolls.get(rollIndex).get(0);
		int dice2 = game.diceRolls.get(rollIndex).get(1);
		// Wraps after index 999, back to the start of the shared 1000-entry roll list.
		if(rollIndex < 999) {
			rollIndex += 1;
		}else{
			rollIndex = 0;
		}
		if(forcedRoll == 1) {
			forcedRoll = 2;
			dice2 = 1;
			dice1 = 6;
		}else {
			if(forcedRoll==2) {
				dice2 = 1;
				dice1 = 6;
			}
		}
		// Doubles become two dice with two uses each, so a 3-3 allows four moves of 3.
		if(dice1 == dice2){
			for(int j=0;j<2;j++){
				ColumnStep dice = new ColumnStep();
				dice.usage = 2;
				dice.value = dice1;
				diceRolls.add(dice);
			}
		}else{
			ColumnStep dice = new ColumnStep();
			dice.usage = 1;
			dice.value = dice1;
			diceRolls.add(dice);
			ColumnStep secondDie = new ColumnStep();
			secondDie.usage = 1;
			secondDie.value = dice2;
			diceRolls.add(secondDie);
		}
		// Saved after the roll, so a restored game resumes with these dice already thrown.
		saveGame(false);
		// The robot may double only while cubeOwner is 0 or 1 and the stake is below maxStake;
		// otherwise it moves straight away. The 0.1 s delay runs the choice from a Timer task
		// instead of inside this call.
		if(!playerTurn) {
			int opponentPoint = 7;
			while(opponentPoint < 25 && (pointStacks.get(opponentPoint).size() <= 0 || pointStacks.get(opponentPoint).get(0).clockwise)){
				opponentPoint++;
			}
			if(robotBar.size()>0 && opponentPoint == 26){

			}
			Timer.schedule(new Timer.Task() {
				@Override
				public void run() {
					if(( cubeOwner == 0|| cubeOwner == 1) && stake < maxStake){
						decideDouble();
					}else{
						planRobotMoves(pointStacks);
					}
				}
			}, 0.1f);

		}else{
			// A player without any legal move sees the continue label, plus the status label when
			// stuck on the bar; clicking continue hands the turn over.
			boolean canMove = updateMovableChecks();
			if(playerBar.size() == 0 && !canMove){
				statusLabel.setPosition(screenWidth * 0.674f - xOffset, screenHeight * 0.56f);
				continueLabel.setVisible(true);
			}else if(playerBar.size() > 0 && !canMove){
				statusLabel.setPosition(screenWidth * 0.674f - xOffset, screenHeight * 0.56f);
				statusLabel.setVisible(true);
				continueLabel.setVisible(true);
				if (game.adGroupEnabled) {
					adGroup.setVisible(true);
					adGroup.setY(screenHeight * 0.62f);
				}
			}
		}
	}

	/**
	 * Releases the main stage, skin, sprite batch and sounds; the dialog stages are disposed when
	 * they close.
	 */
	@Override
	public void dispose() {
		mainStage.dispose();
		skin.dispose();
		spriteBatch.dispose();
		for (Sound sound : sounds) {
			sound.dispose();
		}
	}

	/**
	 * Easy strategy: sorts candidates so that longer move sequences come first, then, with robot
	 * bar checkers, the lower numeric key, then remainingCheckers in a random direction, then
	 * higher pointGain.
	 */
	public void pickEasyMove(ArrayList<MoveCandidate> candidates, final ArrayList<Point2> moves) {
		for (int i = 25; i > 0 && (pointStacks.get(i).size() <= 0 || pointStacks.get(i).get(0).clockwise); i--) {}
		for (int i = 0; i < 26 && (pointStacks.get(i).size() <= 0 || !pointStacks.get(i).get(0).clockwise); i++) {}
		for (int i = moves.size() - 1; i > -1; i--) {
			for (int ii = moves.get(i).children.size() - 1; ii > -1; ii--) {
				System.out.println("bolge ka tane * : " + moves.get(i).children.size());
			}
		}
		// Drawn once before sorting, so every comparison in this sort uses the same direction and
		// the comparator stays consistent.
		final int randomPick = new Random().nextInt(2);
		System.out.println("random : " + randomPick);
		System.out.println("tum   : " + candidates.size() + " - " + moves.size());
		Collections.sort(candidates, new Comparator<MoveCandidate>() {
			@Override
			public int compare(MoveCandidate first, MoveCandidate second) {
				System.out.println("hamle inceleme  : ---------------------------------------");
				// second before first puts candidates that use more dice at the front.
				int compare = Integer.compare(second.path.size(), first.path.size());
				System.out.println("ibbb : " + second.path.size());
				if (robotBar.size() != 0) {
					System.out.println("hata denemee : 1");
					if (compare == 0) {
						compare = Integer.compare(Integer.parseInt(first.key), Integer.parseInt(second.key));
					}
				} else {
					System.out.println("hata denemee : 2");
				}
				if (compare == 0) {
					if (randomPick == 1) {
						compare = Integer.compare(first.remainingCheckers, second.remainingCheckers);
					} else {
						compare = Integer.compare(second.remainingCheckers, first.remainingCheckers);
					}
				}
				System.out.println("hata deneme : " + second.path);
				return compare == 0 ? Integer.compare(second.pointGain, first.pointGain) : compare;
			}
		});
	}

	/**
	 * Opening roll: one die after 1 s and the second after 2 s, compared 1 s later; a tie clears
	 * them and starts again, otherwise the side with the higher die moves first using both dice.
	 */
	public void rollOpeningDice(){
		Timer.schedule(new Timer.Task() {
			@Override
			public void run() {
				int roll = new Random().nextInt(6) + 1;
				ColumnStep step = new ColumnStep();
				step.value = roll;
				step.usage =2;
				diceRolls.add(step);
			}
		},1f);
		Timer.schedule(new Timer.Task() {
			@Override
			public void run() {
				int roll = new Random().nextInt(6) + 1;
				ColumnStep step = new ColumnStep();
				step.value = roll;
				step.usage =2;
				diceRolls.add(step);
				Timer.schedule(new Timer.Task() {
					@Override
					public void run() {
						// Die 0 is drawn on the player's side and die 1 on the robot's side while
						// firstTurn is true, so a higher die 0 means the player starts.
						if(diceRolls.get(0).value == diceRolls.get(1).value) {
							diceRolls.clear();
							rollOpeningDice();
							return;
						}else{
							if(diceRolls.get(0).value > diceRolls.get(1).value){
								playerTurn = true;
							}else{
								playerTurn = false;
							}
							positionTurnIndicator();
							firstTurn = false;
						}
						// The dice were added with usage 2; setting 1 turns the opening pair into
						// a normal roll for the starter's first move.
						diceRolls.get(0).usage = 1;
						diceRolls.get(1).usage = 1;
						if(!firstTurn) {
							if(!playerTurn) {
								int opponentPoint = 7;
								while(opponentPoint < 25 && (pointStacks.get(opponentPoint).size() <= 0 || pointStacks.get(opponentPoint).get(0).clockwise)){
									opponentPoint++;
								}
								if(robotBar.size()>0 && opponentPoint == 26){

								}
								planRobotMoves(pointStacks);
							}else{
								boolean canMove = updateMovableChecks();
								if(playerBar.size() == 0 && !canMove){
									continueLabel.setVisible(true);
								}else if(playerBar.size() > 0 && !canMove){
									statusLabel.setVisible(true);
									continueLabel.setVisible(true);
								}
							}
						}
					}
				},1f);
			}
		},2f);
	}

	/**
	 * Stores the whole game as JSON under "son_oyun" and flushes at once; ended marks a finished
	 * game, which loadGame replaces with a new one.
	 */
	public void saveGame(boolean ended) {
		System.out.println("oyuncuOynuyor : "+playerTurn);
		JsonObject oyun = new JsonObject();
		oyun.putBoolean("oyuncuOynuyor", playerTurn);
		oyun.putInt("oyuncuSkor", playerScore);
		oyun.putInt("robotSkor", robotScore);
		oyun.putInt("bahis",stake);
		oyun.putInt("maxBahis",maxStake);
		oyun.putBoolean("bitti",ended);
		oyun.putInt("vidoKimde",cubeOwner);
		oyun.putInt("seviye", level);
		oyun.putInt("ihale", bid);
		JsonArray bar = new JsonArray();
		for(int i =0;i<robotBar.size();i++) {
			JsonObject bandata = new JsonObject();
			bandata.putFloat("x", robotBar.get(i).x);
			bandata.putFloat("y", robotBar.get(i).y);
			bandata.putFloat("size", robotBar.get(i).dropSpeed);
			bandata.putBoolean("renkli", robotBar.get(i).clockwise);
			bar.put(bandata);
		}
		JsonArray bar2 = new JsonArray();
		for(int i =0;i<playerBar.size();i++) {
			JsonObject bandata = new JsonObject();
			bandata.putFloat("x", playerBar.get(i).x);
			bandata.putFloat("y", playerBar.get(i).y);
			bandata.putFloat("size", playerBar.get(i).dropSpeed);
			bandata.putBoolean("renkli", playerBar.get(i).clockwise);
			bar2.put(bandata);
		}
		oyun.putArray("kiriklarOyuncu",bar2);
		oyun.putArray("kiriklarRobot",bar);

		JsonArray bolgeler = new JsonArray();
		for(int i = 0;i<pointStacks.size();i++) {
			JsonArray bolge = new JsonArray();
			for (int ii = 0; ii < pointStacks.get(i).size(); ii++) {
				JsonObject taslar = new JsonObject();
				// Points store targetX and targetY, where a moving checker is headed, while the
				// bars store current x and y.
				taslar.putFloat("x", pointStacks.get(i).get(ii).targetX);
				taslar.putFloat("y", pointStacks.get(i).get(ii).targetY);
				taslar.putFloat("size", pointStacks.get(i).get(ii).dropSpeed);
				taslar.putBoolean("renkli", pointStacks.get(i).get(ii).clockwise);
				bolge.put(taslar);
			}
			bolgeler.put(bolge);
		}
		oyun.putArray("bolgeler", bolgeler);
		JsonArray zarlar = new JsonArray();
		for(int i = 0;i<diceRolls.size();i++) {
			JsonObject zar = new JsonObject();
			zar.putInt("degeri", diceRolls.get(i).value);
			zar.putInt("usage", diceRolls.get(i).usage);
			zarlar.put(zar);
		}
		oyun.putArray("zarlar",zarlar);
		game.prefs.putString("son_oyun", oyun.toString());
		game.prefs.flush();
	}

	@Override
	public void hide() {

	}

	/**
	 * Hard strategy: computes the same furthest points as pickExpertMove, with -1 for a player on
	 * the bar, and hands them and the candidates to MoveSortTask.
	 */
	public void pickHardMove(ArrayList<MoveCandidate> candidates, final ArrayList<Point2> moves) {
		int robotFurthestPoint = 0;
		int playerFurthestPoint = 0;
		for (int i = 25; i > 0; i--) {
			if (pointStacks.get(i).size() > 0 && !pointStacks.get(i).get(0).clockwise) {
				robotFurthestPoint = i;
				break;
			}
		}
		for (int i = 0; i < 26; i++) {
			if (pointStacks.get(i).size() > 0 && pointStacks.get(i).get(0).clockwise) {
				playerFurthestPoint = i;
				break;
			}
		}
		if (playerBar.size() > 0) {
			playerFurthestPoint = -1;
		}

		for (int i = moves.size() - 1; i > -1; i--) {
			for (int ii = moves.get(i).children.size() - 1; ii > -1; ii--) {
				System.out.println("bolge ka tane * : " + moves.get(i).children.get(ii).checkers.size());
			}
		}
		System.out.println("tum   : " + diceRolls.get(0).value + " - " + diceRolls.get(1).value);
		System.out.println("tum   : " + candidates.size());
		new MoveSortTask(this, candidates, playerFurthestPoint, robotFurthestPoint, moves).run();
	}

	/** Checks whether the player has any legal move for the current dice.
	 * Populates movableCheckers as a side-effect.
	 * @return true if at least one move is available
	 */
	public boolean updateMovableChecks() {
		movableCheckers.clear();
		if (playerBar.size() > 0) {
			boolean result = false;
			for (int dice = 0; dice < diceRolls.size(); dice++) {
				// Bar checkers enter on the point equal to the die; it must hold at most one
				// checker or a player checker. With dice 3-5, entry is possible if point 3 or 5 is
				// open.
				if (diceRolls.get(dice).usage > 0 && diceRolls.get(dice).value < 25
						&& (pointStacks.get(diceRolls.get(dice).value).size() <= 1
						|| pointStacks.get(diceRolls.get(dice).value).get(0).clockwise)) {
					Checker topChecker = playerBar.get(playerBar.size() - 1);
					movableCheckers.add(topChecker);
					result = true;
				}
			}
			return result;
		}
		// Clears finished on every board checker before the movable set is rebuilt.
		for (int i = 0; i < pointStacks.size(); i++)
			for (int j = 0; j < pointStacks.get(i).size(); j++)
				pointStacks.get(i).get(j).finished = false;
		// Bearing off is allowed only when no player checker stands on 0 to 18.
		boolean canBearOff = true;
		for (int i = 0; i < 19; i++) {
			if (pointStacks.get(i).size() > 0 && pointStacks.get(i).get(0).clockwise) {
				canBearOff = false;
				break;
			}
		}
		boolean result = false;
		for (int point = 1; point < 25; point++) {
			if (pointStacks.get(point).size() > 0 && pointStacks.get(point).get(0).clockwise) {
				boolean addedChecker = false;
				for (int dice = 0; dice < diceRolls.size(); dice++) {
					class HomeBlockCheck {
						/**
						 * True when a player checker stands on a home point below currentIndex,
						 * which is further from bearing off.
						 */
						private boolean isHomeBlocked(int currentIndex) {
							for (int checkIndex = currentIndex - 1; checkIndex > 18; checkIndex--) {
								if (pointStacks.get(checkIndex).size() > 0
										&& pointStacks.get(checkIndex).get(0).clockwise) {
									System.out.println("isaret t " + currentIndex);
									return true;
								}
							}
							System.out.println("isaret f");
							return false;
						}
					}
					// && binds tighter than ||: the test is bearing-off allowed with an unused die
					// landing exactly on 25 or overshooting with nothing behind, or an unused die
					// landing on an open board point. From 22, a 3 is exact; a 5 needs 19 to 21
					// empty.
					if (canBearOff && diceRolls.get(dice).usage > 0
							&& (diceRolls.get(dice).value + point == 25
							|| !new HomeBlockCheck().isHomeBlocked(point) && diceRolls.get(dice).usage > 0
							&& diceRolls.get(dice).value + point > 25)
							|| diceRolls.get(dice).usage > 0 && diceRolls.get(dice).value + point < 25
							&& (pointStacks.get(diceRolls.get(dice).value + point).size() <= 1
							|| pointStacks.get(diceRolls.get(dice).value + point).get(0).clockwise)) {
						result = true;
						addedChecker = true;
					}
				}
				if (addedChecker) {
					Checker topChecker = pointStacks.get(point).get(pointStacks.get(point).size() - 1);
					movableCheckers.add(topChecker);
				}
			}
		}
		return result;
	}

	/**
	 * Rebuilds the board, bars and dice from "son_oyun", lays the checkers out, then resumes: a
	 * saved finished game starts a new one, otherwise the side to move continues. It needs
	 * slotPositions built and pointStacks empty, as show leaves them.
	 */
	public void loadGame() {
		JsonObject karakterler = new JsonObject(game.prefs.getString("son_oyun", ""));
		playerTurn = karakterler.getBoolean("oyuncuOynuyor");
		playerScore = karakterler.getInt("oyuncuSkor");
		robotScore = karakterler.getInt("robotSkor");
		cubeOwner = karakterler.getInt("vidoKimde");
		stake = karakterler.getInt("bahis");
		stakeLabel.setText("X" + stake);
		level = karakterler.getInt("seviye");
		bid = karakterler.getInt("ihale");
		JsonArray kapilar = karakterler.getJsonArray("bolgeler");
		for(int i = 0;i<kapilar.length();i++) {
			pointStacks.add(new ArrayList<Checker>());
			for(int ii=0; ii<kapilar.getJsonArray(i).length();ii++) {
				JsonObject karakter = kapilar.getJsonArray(i).getJsonObject(ii);
				Checker tas = new Checker();
				// Checkers start at their per-index slot; layoutCheckers below then moves them
				// into stacked positions.
				tas.setX(slotPositions.get(i).get(ii).x);
				tas.setY(slotPositions.get(i).get(ii).y);
				tas.dropSpeed = karakter.getInt("size");
				tas.clockwise = karakter.getBoolean("renkli");
				pointStacks.get(i).add(tas);
				System.out.println("asdf : ");
			}
		}
		JsonArray kiriklar = karakterler.getJsonArray("kiriklarOyuncu");
		for(int i=0; i<kiriklar.length(); i++) {
			JsonObject karakter = kiriklar.getJsonObject(i);
			Checker tas = new Checker();
			tas.x = karakter.getInt("x");
			tas.y = karakter.getInt("y");
			tas.dropSpeed = karakter.getInt("size");
			tas.clockwise = karakter.getBoolean("renkli");
			playerBar.add(tas);
			System.out.println("asdf : ");
		}
		// The local array shadows the robotBar field, which is why the field is reached through
		// this.
		JsonArray robotBar = karakterler.getJsonArray("kiriklarRobot");
		for(int i=0; i<robotBar.length(); i++) {
			JsonObject karakter = robotBar.getJsonObject(i);
			Checker tas = new Checker();
			tas.x = karakter.getInt("x");
			tas.y = karakter.getInt("y");
			tas.dropSpeed = karakter.getInt("size");
			tas.clockwise = karakter.getBoolean("renkli");
			this.robotBar.add(tas);
			System.out.println("asdf : ");
		}
		JsonArray zarlar = karakterler.getJsonArray("zarlar");
		for(int i=0; i<zarlar.length(); i++) {
			ColumnStep karakter = new ColumnStep();
			karakter.usage = zarlar.getJsonObject(i).getInt("usage");
			karakter.value = zarlar.getJsonObject(i).getInt("degeri");
			diceRolls.add(karakter);
		}
		layoutCheckers(false);
		// newGame clears everything just loaded.
		if(karakterler.getBoolean("bitti")) {
			newGame();
		}else {
			if(playerTurn) {
				boolean canMove = updateMovableChecks();
				if(playerBar.size() == 0 && !canMove){
					statusLabel.setPosition(screenWidth * 0.674f - xOffset, screenHeight * 0.56f);
					continueLabel.setVisible(true);
				}else if(playerBar.size() > 0 && !canMove){
					statusLabel.setPosition(screenWidth * 0.674f - xOffset, screenHeight * 0.56f);
					statusLabel.setVisible(true);
					continueLabel.setVisible(true);
					if (game.adGroupEnabled) {
						adGroup.setVisible(true);
						adGroup.setY(screenHeight * 0.62f);
					}
				}
			}else{
				planRobotMoves(pointStacks);
			}
		}
	}
	
	/**
	 * Ends the player's turn from the dice button: a player with nothing left wins. A robot unable
	 * to enter gives the turn straight back to the player, otherwise the robot rolls.
	 */
	public void resolveTurnEnd() {
		autoCollecting = false;
		int playerCheckersLeft = 0;
		for(int i = 1; i<25;i++) {
			if (pointStacks.get(i).size() > 0 && pointStacks.get(i).get(0).clockwise) {
				playerCheckersLeft += pointStacks.get(i).size();
			}
		}
		System.out.println("sayyym : "+playerCheckersLeft);
		if(playerBar.size() + playerCheckersLeft == 0) {
			diceImage.setVisible(false);
			showGameResult(true);
			return;
		}
		// islek stays 0 only when each of points 19 to 24 holds two or more player checkers,
		// closing every entry point for robot bar checkers.
		int islek = 0;
		for(int i = 19;i<25;i++) {
			if(pointStacks.get(i).size() < 2 || !pointStacks.get(i).get(0).clockwise) {
				islek = 1;
			}
		}
		if((robotBar.size() > 0) && (islek == 0)) {
			final float adj = screenWidth * 0.01f;
			smileImage.setPosition(robotAvatarImage.getX() + adj,robotAvatarImage.getY());
			smileImage.setVisible(true);
			SequenceAction moveSmile2 = new SequenceAction(Actions.moveTo(robotAvatarImage.getX() + adj,robotAvatarImage.getY() - (screenHeight * 0.13f), 0.5f));
			smileImage.addAction(moveSmile2);
			Timer.schedule(new Timer.Task() {
				@Override
				public void run() {
					SequenceAction moveSmile2 = new SequenceAction(Actions.moveTo(robotAvatarImage.getX() + adj,robotAvatarImage.getY(), 0.5f));
					smileImage.addAction(moveSmile2);
					Timer.schedule(new Timer.Task() {
						@Override
						public void run() {
							playerTurn = true;
							positionTurnIndicator();
							if(collectChoice == 0 && isPlayerAllHome()){
								showAutoCollectDialog();
							}else if(collectChoice == 1 && isPlayerAllHome()){
								startRobotTurn();
							}else{
								rollButton.setVisible(true);
							}
						}
					},1.0f);
				}
			},1.0f);
			// These run immediately, before the timers fire, and the return skips the hand-over to
			// the robot below.
			diceRolls.clear();
			undoStack.clear();
			diceImage.setVisible(false);
			undoImage.setVisible(false);
			return;
		}else {
			undoStack.clear();
			playerTurn = false;
			positionTurnIndicator();
			startTurn();
		}
		diceImage.setVisible(false);
		undoImage.setVisible(false);
	}
	
	/**
	 * Resets the countdown sweep to full before the dice button is shown or hidden; render drains
	 * it over about three seconds.
	 */
	public void showDice(boolean show) {
		diceAnimation.setProgress(1.0f);
		diceImage.setVisible(show);
	}

	/**
	 * Normal strategy: orders by number of steps, then, with robot bar checkers, the numeric key,
	 * then direction and remainingCheckers, and then by a rule chosen from the position.
	 */
	public void pickNormalMove(ArrayList<MoveCandidate> candidates, final ArrayList<Point2> moves) {
		int robotFurthestPoint = 0;
		int playerFurthestPoint = 0;
		for (int i = 25; i > 0; i--) {
			if (pointStacks.get(i).size() > 0 && !pointStacks.get(i).get(0).clockwise) {
				robotFurthestPoint = i;
				break;
			}
		}
		for (int i = 0; i < 26; i++) {
			if (pointStacks.get(i).size() > 0 && pointStacks.get(i).get(0).clockwise) {
				playerFurthestPoint = i;
				break;
			}
		}
		for (int i = moves.size() - 1; i > -1; i--) {
			for (int ii = moves.get(i).children.size() - 1; ii > -1; ii--) {
				System.out.println("bolge ka tane * : " + moves.get(i).children.get(ii).checkers.size());
			}
		}
		System.out.println("tum   : " + candidates.size() + " - " + moves.size());
		final int playerFront = playerFurthestPoint;
		final int robotBack = robotFurthestPoint;
		Collections.sort(candidates, new Comparator<MoveCandidate>() {
			@Override
			public int compare(MoveCandidate first, MoveCandidate second) {
				System.out.println("hamle inceleme  : ---------------------------------------");
				int compare = Integer.compare(second.path.size(), first.path.size());
				System.out.println("ibbb : " + second.path.size());
				if (robotBar.size() != 0 && compare == 0) {
					compare = Integer.compare(Integer.parseInt(first.key), Integer.parseInt(second.key));
				}
				if (compare == 0) {
					compare = Integer.compare(first.direction, second.direction);
				}
				if (compare == 0) {
					compare = Integer.compare(second.remainingCheckers, first.remainingCheckers);
				}
				System.out.println("eksi ---------------------------: ");
				// When the player's rearmost checker stands above the robot's rearmost, the sides
				// have no contact. This assignment then replaces the whole result with higher
				// pointGain first; example: player lowest at 14, robot highest at 12.
				if (playerFront > robotBack && robotBar.size() == 0) {
					compare = Integer.compare(second.pointGain, first.pointGain);
					System.out.println("hamle inceleme  : \u00d6n\u00fcmde Ta\u015f yok ka\u00e7\u0131yorum");
				} else if (diceRolls.get(0).value == diceRolls.get(1).value) {
					System.out.println("hamle inceleme  :zarlar ayn\u0131 k\u0131r\u0131lmadan k\u0131rarak en fazla kapi");
					if (compare == 0) {
						compare = Integer.compare(second.remainingCheckers, first.remainingCheckers);
					}
					if (compare == 0) {
						compare = Integer.compare(second.blockedCount, first.blockedCount);
					}
					if (compare == 0) {
						compare = Integer.compare(first.safeBlots, second.safeBlots);
					}
					if (compare == 0) {
						compare = Integer.compare(first.breakScore, second.breakScore);
					}
				} else if (first.opponentPips + 19 > first.playerPips) {
					System.out.println("hamle inceleme  :yeniliyoruz k\u0131rmaya \u00e7al\u0131\u015f\u0131yorum ");
					if (compare == 0) {
						compare = Integer.compare(first.breakScore, second.breakScore);
					}
					if (compare == 0) {
						compare = Integer.compare(second.blockedCount, first.blockedCount);
					}
					if (compare == 0) {
						compare = Integer.compare(second.safeBlots, first.safeBlots);
					}
					if (compare == 0) {
						compare = Integer.compare(second.pointGain, first.pointGain);
					}
				} else {
					System.out.println("hamle inceleme  : \u00f6ndeyiz ");
					if (compare == 0) {
						compare = Integer.compare(first.breakScore, second.breakScore);
					}
					if (compare == 0) {
						compare = Integer.compare(second.blockedCount, first.blockedCount);
					}
					if (compare == 0) {
						compare = Integer.compare(second.safeBlots, first.safeBlots);
					}
					if (compare == 0) {
						compare = Integer.compare(second.pointGain, first.pointGain);
					}
				}
				return compare;
			}
		});
	}

	/**
	 * Rolls the next dice and plays them automatically for the player's clockwise checkers. It
	 * mirrors planRobotMoves: it builds the move tree, scores leaves with PlayerMoveEvaluator,
	 * ranks them with pickStrictMove and plays the best through MoveScheduler, or ends the turn.
	 */
	public void startRobotTurn() {
		autoCollecting = true;
		roundLabel.setText("" + (rollIndex + 1));
		diceRolls.clear();
		int dice1 = game.diceRolls.get(rollIndex).get(0);
		int dice2 = game.diceRolls.get(rollIndex).get(1);
		if (rollIndex < 999) {
			rollIndex += 1;
		} else {
			rollIndex = 0;
		}
		ColumnStep firstDie = new ColumnStep();
		firstDie.value = dice1;
		// A double gives both dice two uses, as in startTurn; 5-5 allows four moves of 5.
		firstDie.usage = dice1 == dice2 ? 2 : 1;
		diceRolls.add(firstDie);
		ColumnStep secondDie = new ColumnStep();
		secondDie.value = dice2;
		secondDie.usage = dice1 != dice2 ? 1 : 2;
		diceRolls.add(secondDie);
		ArrayList<Point2> moves = new ArrayList<Point2>();
		class PlayerMoveSearch {
			private void search(final ArrayList<ArrayList<Checker>> pointStacks, ArrayList<ColumnStep> diceRolls, ArrayList<Point2> childMoves, boolean topLevel, int roundCount) {
				System.out.println("dona " + roundCount);
				for (int point = 0; point < 26; point++) {
					for (int sort = 0; sort < (diceRolls.get(0).value == diceRolls.get(1).value ? 1 : 2); sort++) {
						ArrayList<ColumnStep> diceRollCopy = new ArrayList<ColumnStep>();
						for (int dice = 0; dice < diceRolls.size(); dice++) {
							try {
								diceRollCopy.add(diceRolls.get(dice).clone());
							} catch (CloneNotSupportedException e) {
								e.printStackTrace();
							}
						}
						boolean checkerOutsideHome = false;
						// Any player checker on 1 to 18 forbids bearing off in this pass.
						for (int i = 1; i < 19; i++) {
							if (pointStacks.get(i).size() > 0 && pointStacks.get(i).get(0).clockwise) {
								checkerOutsideHome = true;
							}
						}
						System.out.println("sattt : " + checkerOutsideHome);
						Collections.sort(diceRollCopy, sort == 0 ? new Comparator<ColumnStep>() {
							@Override
							public int compare(ColumnStep o1, ColumnStep o2) {
								return Integer.compare(o2.value, o1.value);
							}
						} : new Comparator<ColumnStep>() {
							@Override
							public int compare(ColumnStep o1, ColumnStep o2) {
								return Integer.compare(o1.value, o2.value);
							}
						});
						if (pointStacks.get(point).size() > 0 && pointStacks.get(point).get(0).clockwise) {
							// the landing point carries over between the dice of one pass
							int nextPosition = point;
							for (int step = 0; step < diceRollCopy.size(); step++) {
								ArrayList<ArrayList<Checker>> clonedStack = new ArrayList<ArrayList<Checker>>();
								for (int i = 0; i < pointStacks.size(); i++) {
									clonedStack.add(new ArrayList<Checker>());
									for (int j = 0; j < pointStacks.get(i).size(); j++) {
										clonedStack.get(i).add(pointStacks.get(i).get(j));
									}
								}
								if (topLevel) {
									clonedStack.get(25).clear();
									for (int i = 0; i < robotBar.size() && topLevel; i++) {
										clonedStack.get(25).add(robotBar.get(i));
									}
								}
								if (topLevel) {
									clonedStack.get(0).clear();
									for (int i = 0; i < playerBar.size() && topLevel; i++) {
										clonedStack.get(0).add(playerBar.get(i));
									}
								}
								class BearOffCheck {
									private boolean isHomeBlocked(int from) {
										// True when a player checker stands on a home point below
										// from; overshooting bear-off is then refused.
										for (int checkPoint = from - 1; checkPoint > 18; checkPoint--) {
											if (pointStacks.get(checkPoint).size() > 0
													&& pointStacks.get(checkPoint).get(0).clockwise) {
												System.out.println("isaret t " + from);
												return true;
											}
										}
										System.out.println("isaret f");
										return false;
									}
								}
								// The player-side mirror of the robot rule: the target is on the
								// board, or bearing off is allowed (exact 25, or an overshoot with
								// nothing behind), and the target is off the board, holds at most
								// one checker, or is the player's own.
								if (diceRollCopy.get(step).usage > 0 && clonedStack.get(point).size() > 0
										&& (diceRollCopy.get(step).value + point < 25
										|| !checkerOutsideHome && (diceRollCopy.get(step).value + point == 25 || !new BearOffCheck().isHomeBlocked(point)))
										&& (diceRollCopy.get(step).value + point > 24
										|| clonedStack.get(diceRollCopy.get(step).value + point).size() <= 1
										|| clonedStack.get(diceRollCopy.get(step).value + point).get(0).clockwise)) {
									Checker mover = clonedStack.get(point).get(clonedStack.get(point).size() - 1);
									diceRollCopy.get(step).usage--;
									Point2 move = new Point2();
									move.topChecker = mover;
									move.count = diceRollCopy.get(step).value;
									move.checkers = clonedStack;
									move.index = point;
									childMoves.add(move);
									nextPosition += diceRollCopy.get(step).value;
									if (nextPosition < 0) {
										nextPosition = 0;
									}
									// A lone robot checker on the landing point is removed from
									// the clone only.
									if (nextPosition < 25 && clonedStack.get(nextPosition).size() == 1
											&& !clonedStack.get(nextPosition).get(0).clockwise) {
										clonedStack.get(nextPosition).remove(0);
										System.out.println("k\u0131r\u0131ld\u0131\u0131\u0131\u0131\u0131\u0131" + nextPosition);
									}
									clonedStack.get(point).remove(mover);
									if (nextPosition < 25) {
										clonedStack.get(nextPosition).add(mover);
									}
									if (diceRollCopy.get(0).usage != 0 || diceRollCopy.get(1).usage != 0) {
										System.out.println("don : sec " + point);
										new PlayerMoveSearch().search(clonedStack, diceRollCopy, move.children, false, roundCount);
										roundCount++;
									}
								}
							}
						}
					}
				}
			}
		}
		new PlayerMoveSearch().search(pointStacks, diceRolls, moves, true, 0);
		// Counts the player's checkers on 0 to 24, and below those already on 19 to 24, both read
		// from the board before any move.
		int playerCount = 0;
		for (int i = 0; i < 25; i++) {
			if (pointStacks.get(i).size() > 0 && pointStacks.get(i).get(0).clockwise) {
				for (int j = 0; j < pointStacks.get(i).size(); j++) {
					playerCount++;
				}
			}
		}
		System.out.println("tum 3");
		int homeCount = 0;
		for (int i = 19; i < 25; i++) {
			if (pointStacks.get(i).size() > 0 && pointStacks.get(i).get(0).clockwise) {
				for (int j = 0; j < pointStacks.get(i).size(); j++) {
					homeCount++;
				}
			}
		}
		System.out.println("eski toplama a" + homeCount);
		ArrayList<MoveCandidate> candidates = new ArrayList<MoveCandidate>();
		for (int i = 0; i < moves.size(); i++) {
			if (moves.get(i).children.size() == 0) {
				System.out.println("aaaas : 1");
				ArrayList<Integer> indices = new ArrayList<Integer>();
				indices.add(i);
				new PlayerMoveEvaluator(this, playerCount, candidates, homeCount).evaluateBoard(moves.get(i), indices);
				MoveCandidate can = candidates.get(candidates.size() - 1);
				// The player-side key gains the digits of index 0 sizes along the path, as the
				// robot side does with index 25.
				can.key += moves.get(i).checkers.get(0).size();
			} else {
				System.out.println("aaaas : 2 " + moves.get(i).children.size());
				for (int ii = 0; ii < moves.get(i).children.size(); ii++) {
					System.out.println("aaaas : 5 " + moves.get(i).children.get(ii).children.size());
					if (moves.get(i).children.get(ii).children.size() == 0) {
						System.out.println("aaaas : 5");
						ArrayList<Integer> indices = new ArrayList<Integer>();
						indices.add(i);
						indices.add(ii);
						new PlayerMoveEvaluator(this, playerCount, candidates, homeCount).evaluateBoard(moves.get(i).children.get(ii), indices);
						MoveCandidate can1 = candidates.get(candidates.size() - 1);
						can1.key += moves.get(i).checkers.get(0).size();
						MoveCandidate can2 = candidates.get(candidates.size() - 1);
						can2.key += moves.get(i).children.get(ii).checkers.get(0).size();
					} else if (diceRolls.get(0).value == diceRolls.get(1).value) {
						for (int iii = 0; iii < moves.get(i).children.get(ii).children.size(); iii++) {
							if (moves.get(i).children.get(ii).children.get(iii).children.size() == 0) {
								System.out.println("aaaas : 4");
								ArrayList<Integer> indices = new ArrayList<Integer>();
								indices.add(i);
								indices.add(ii);
								indices.add(iii);
								new PlayerMoveEvaluator(this, playerCount, candidates, homeCount).evaluateBoard(moves.get(i).children.get(ii).children.get(iii), indices);
								MoveCandidate can1 = candidates.get(candidates.size() - 1);
								can1.key += moves.get(i).checkers.get(0).size();
								MoveCandidate can2 = candidates.get(candidates.size() - 1);
								can2.key += moves.get(i).children.get(ii).checkers.get(0).size();
								MoveCandidate can3 = candidates.get(candidates.size() - 1);
								can3.key += moves.get(i).children.get(ii).children.get(iii).checkers.get(0).size();
							} else {
								System.out.println("aaaas : 51");
								for (int iiii = 0; iiii < moves.get(i).children.get(ii).children.get(iii).children.size(); iiii++) {
									ArrayList<Integer> indices = new ArrayList<Integer>();
									indices.add(i);
									indices.add(ii);
									indices.add(iii);
									indices.add(iiii);
									new PlayerMoveEvaluator(this, playerCount, candidates, homeCount).evaluateBoard(moves.get(i).children.get(ii).children.get(iii).children.get(iiii), indices);
									MoveCandidate can1 = candidates.get(candidates.size() - 1);
									can1.key += moves.get(i).checkers.get(0).size();
									MoveCandidate can2 = candidates.get(candidates.size() - 1);
									can2.key += moves.get(i).children.get(ii).checkers.get(0).size();
									MoveCandidate can3 = candidates.get(candidates.size() - 1);
									can3.key += moves.get(i).children.get(ii).children.get(iii).checkers.get(0).size();
									MoveCandidate can4 = candidates.get(candidates.size() - 1);
									can4.key += moves.get(i).children.get(ii).children.get(iii).children.get(iiii).checkers.get(0).size();
								}
							}
						}
					} else {
						System.out.println("aaaas : 3");
						ArrayList<Integer> indices = new ArrayList<Integer>();
						indices.add(i);
						indices.add(ii);
						new PlayerMoveEvaluator(this, playerCount, candidates, homeCount).evaluateBoard(moves.get(i).children.get(ii), indices);
					}
				}
			}
		}
		int choice[] = {0};
		int stableChoice[] = {0};
		pickStrictMove(candidates, moves);
		System.out.println("robot kk: " + candidates.size() + " - " + playerBar.size());
		// Fifteen checkers in index 25 means the player has borne everything off.
		if (pointStacks.get(25).size() == 15) {
			showGameResult(true);
			System.out.println("robot kk: 1");
		} else {
			if (candidates.size() == 0) {
				System.out.println("robot kk: 2");
			} else if (candidates.get(0).barCount != playerBar.size() || playerBar.size() <= 0) {
				System.out.println("robot kk: 4");
				new MoveScheduler(this, candidates, stableChoice, choice).schedule(moves.get(candidates.get(0).path.get(0)));
				return;
			} else {
				System.out.println("robot kk: 3");
			}
			resolveTurnEnd();
		}
	}
	
	/**
	 * The player offers the cube: a dialog covers the board, input goes to betStage, and after 2 s
	 * the robot's answer is computed from the board and the pip labels.
	 */
	public void offerDoubleToRobot() {

		betStage = new Stage(viewport);
		Gdx.input.setInputProcessor(betStage);
		Texture rawPixmap = new PixelTexture().createTexture();
		Widget blackoutWidget = new Image(rawPixmap);
		Actor backgroundImage = new Image(game.assets.loadEncrypted("arka_mavi.png"));
		backgroundImage.setX((screenWidth) * 0.10f);
		backgroundImage.setY(screenHeight * 0.33f);
		backgroundImage.setWidth((screenWidth) * 0.35f);
		backgroundImage.setHeight((screenHeight) * 0.34f);
		blackoutWidget.setFillParent(true);
		betStage.addActor(blackoutWidget);
		betStage.addActor(backgroundImage);
		final Label messageLabel = new Label(game.bundle.get("bahisYukselt"),skin);
		messageLabel.setAlignment(1);
		messageLabel.setWidth((screenWidth) * 0.35f);
		messageLabel.setHeight((screenHeight) * 0.20f);
		messageLabel.setFontScale((((screenHeight/48f))*0.025f), ((screenHeight/48f))*0.025f);
		messageLabel.setX((screenWidth) * 0.10f);
		messageLabel.setY(screenHeight*0.47f);
		betStage.addActor(messageLabel);
		Timer.schedule(new Timer.Task() {
			@Override
			public void run() {
				// robotNoBlock is true when no player checker stands on 0 to 18; playerNoBlock
				// when none stands on 7 to 24; farmBlockade counts player points on 19 to 24
				// holding two or more.
				boolean robotNoBlock = true;
				for(int i = 0; i<19; i++){
					if(pointStacks.get(i).size() > 0 && pointStacks.get(i).get(0).clockwise){
						robotNoBlock = false;
						break;
					}
				}
				boolean playerNoBlock = true;
				for(int i = 7; i<25; i++){
					if(pointStacks.get(i).size() > 0 && pointStacks.get(i).get(0).clockwise){
						playerNoBlock = false;
						break;
					}
				}
				int farmBlockade = 0;
				for(int i=19;i<25;i++){
					if(pointStacks.get(i).size()>1 && pointStacks.get(i).get(0).clockwise){
						farmBlockade++;
					}
				}
				if(pointStacks.get(5).size() != 0){
					boolean deepBlock = pointStacks.get(5).get(0).clockwise;
				}
				boolean playerHomeEmpty = true;
				for(int i=19;i<25;i++){
					if(pointStacks.get(i).size()>0 && pointStacks.get(i).get(0).clockwise){
						playerHomeEmpty = false;
					}
				}
				int opponentPips = Integer.parseInt(opponentPipLabel.getText().toString());
				int playerPips = Integer.parseInt(playerPipLabel.getText().toString());
				int pipDifference = opponentPips- playerPips;
				// True ends the game as a player win; false doubles the stake. Example: robot pips
				// 150 and player pips 105 give a difference of 45, which with an empty player home
				// makes it true.
				boolean accept = (playerNoBlock && !robotNoBlock && pipDifference > 20) || pipDifference > 100 || (playerHomeEmpty && pipDifference > 40) || (farmBlockade == 6 && robotBar.size() >0   && pipDifference > 30) ;
				if(!accept){
					// The stake doubles and the message changes; the dialog closes and input is
					// restored 2 s later.
					stakeLabel.setText("X" + (stake *= 2));
					messageLabel.setText(game.bundle.get("bahisKabul"));
				}else{
					betStage.dispose();
					showGameResult(true);
				}
				if(!accept) {
					Timer.schedule(new Timer.Task() {
						@Override
						public void run() {
							betStage.dispose();
							restoreInput();
						}
					}, 2f);
				}
			}
		}, 2.0f);
	}
	
	/**
	 * Puts a hit player checker on the bar and lays everything out again so it slides there.
	 */
	public void addCapturedChecker(Checker checker) {
		playerBar.add(checker);
		layoutCheckers(false);
	}
	
	/**
	 * Player pips count 25 − i for each player checker on point i, robot pips count i, and each
	 * bar checker counts 25. Two player checkers on 19 give 12.
	 */
	public void updatePipLabels() {
		int sumPlayerPip = 0;
		int sumRobotPip = 0;
		for (int i = 1; i < 25; i++) {
			if (pointStacks.get(i).size() > 0 && pointStacks.get(i).get(0).clockwise) {
				for (int ii = 0; ii < pointStacks.get(i).size(); ii++) {
					sumPlayerPip += 25 - i;
				}
			}
			if (pointStacks.get(i).size() > 0 && !pointStacks.get(i).get(0).clockwise) {
				for (int ii = 0; ii < pointStacks.get(i).size(); ii++) {
					sumRobotPip += i;
				}
			}
		}
		playerPipLabel.setText("" + (sumPlayerPip + playerBar.size() * 25));
		opponentPipLabel.setText("" + (sumRobotPip + robotBar.size() * 25));
	}

	/**
	 * Advances checker animations inside the draw loops, so checkers only move while this runs. It
	 * draws the board, highlights, checkers, halos, dice and countdown with the y-down camera,
	 * then acts and draws the stages.
	 */
	@Override
	public void render(float delta) {
		// With music enabled, the volume drops by delta per second to a floor of 0.1; from 0.5 at
		// 60 frames a second that takes about 25 frames.
		if(game.prefs.getInteger("muzik")>0) {
			if(game.backgroundMusic.getVolume()>0.1f) {
				game.backgroundMusic.setVolume(game.backgroundMusic.getVolume() - delta);
			}else if(game.backgroundMusic.getVolume()<0.1f) {
				game.backgroundMusic.setVolume(0.1f);
			}
		}
		spriteBatch.setProjectionMatrix(camera.combined);
		Gdx.gl.glClearColor(0, 0, 0, 1);
		spriteBatch.begin();
		// "yon" mirrors the layout: the side panel is drawn at the left or right edge and the
		// table fills the rest.
		spriteBatch.draw(sideTexture,game.prefs.getInteger("yon")==1?0:screenWidth*0.864f,0,screenWidth *0.136f,screenHeight);
		spriteBatch.draw(tableTexture,game.prefs.getInteger("yon")==0?0:screenWidth*0.135f,0,screenWidth *0.866f,screenHeight);
		if(game.prefs.getInteger("yon")==1) {
		}
		for(int i=0;i<highlightSprites.size();i++) {
			highlightSprites.get(i).draw(spriteBatch);
		}
		// Bar checkers are updated here, before the point loops, so their drawn position is
		// already current when the bars are drawn later.
		for(int i=0;i<robotBar.size();i++) {
			if(robotBar.get(i).moving) {
				robotBar.get(i).update(delta);
			}
		}
		for(int i=0;i<playerBar.size();i++) {
			if(playerBar.get(i).moving) {
				playerBar.get(i).update(delta);
			}
		}
		for(int i=0;i<pointStacks.get(25).size();i++) {
			if(pointStacks.get(25).get(i).moving) {
				pointStacks.get(25).get(i).update(delta);
			}
			spriteBatch.draw(topBarTexture,pointStacks.get(25).get(i).x, pointStacks.get(25).get(i).getY(),slotPositions.get(25).get(i).width,slotPositions.get(25).get(i).height);
		}
		for(int i=0;i<pointStacks.get(0).size();i++) {
			if(pointStacks.get(0).get(i).moving) {
				pointStacks.get(0).get(i).update(delta);
			}
			spriteBatch.draw(bottomBarTexture,pointStacks.get(0).get(i).x, pointStacks.get(0).get(i).getY(),slotPositions.get(0).get(i).width,slotPositions.get(0).get(i).height);
		}
		// A top player bar checker marked finished spins 5 degrees per frame.
		if(playerBar.size()>0) {
			if(playerBar.get(playerBar.size()-1).finished) {
				playerBar.get(playerBar.size()-1).angleOffset  +=5.0f;
			}
		}
		for(int i=1;i<25;i++) {
			for(int j=0;j<pointStacks.get(i).size();j++) {
				if(pointStacks.get(i).get(j).moving) {
					pointStacks.get(i).get(j).update(delta);
				}
				// Checkers are drawn at dropSpeed size and rotated by angleOffset; any exception
				// from a single draw is ignored so the rest of the frame still draws.
				try{
					spriteBatch.draw(pointStacks.get(i).get(j).clockwise?playerCheckerTexture:opponentCheckerTexture,
							pointStacks.get(i).get(j).x + screenWidth * 0.002f,
							pointStacks.get(i).get(j).getY(),
							0,
							0,
							pointStacks.get(i).get(j).dropSpeed,
							pointStacks.get(i).get(j).dropSpeed,
							1,
							1,
							pointStacks.get(i).get(j).angleOffset);
				}catch (Exception e){

				}
			}
		}
		for(int i=0;i<movableCheckers.size();i++) {
			try{
				// The halo is larger than the checker by checkerSize − checkerSpacing, about 1.5%
				// of width, so half of that moves it left and up to centre it.
				spriteBatch.draw(
						selectedTexture,
						movableCheckers.get(i).x - (checkerSize - checkerSpacing) / 2.0f + screenWidth * 0.002f,
						movableCheckers.get(i).getCurrentY() - (checkerSize - checkerSpacing)/2.0f - screenHeight * 0.002f,
						checkerSize,
						checkerSize);
			}catch (Exception e){
				
			}
		}

		// The player bar is drawn with its rotation origin at the checker's centre so the spin
		// turns in place.
		for(int i=0;i<playerBar.size();i++) {
			spriteBatch.draw(
					playerCheckerTexture,
					playerBar.get(i).x,
					playerBar.get(i).getY(),
					playerBar.get(i).dropSpeed/2.0f,
					playerBar.get(i).dropSpeed/2.0f,
					playerBar.get(i).dropSpeed,
					playerBar.get(i).dropSpeed,
					1,
					1,
					playerBar.get(i).angleOffset);
		}

		for(int i=0;i<robotBar.size();i++) {
			spriteBatch.draw(opponentCheckerTexture,robotBar.get(i).x,robotBar.get(i).getY(),robotBar.get(i).dropSpeed,robotBar.get(i).dropSpeed);
		}

		for(int i=0;i<diceRolls.size();i++) {
			// Dice sit 4.8% of width apart starting at 66.5%; on the robot's turn (and for die 1
			// during the opening) they shift 39.3% left, plus 5.5% when "yon" is 0. Robot turn
			// with "yon" 1: die 1 starts at 0.665 + 0.048 − 0.393 = 0.32 of width.
			int robotAdj = (int)((playerTurn && !firstTurn || (i == 0 && firstTurn)?0:(int)(screenWidth * 0.393f))+(game.prefs.getInteger("yon")==0?(screenWidth * 0.055f):0));
			spriteBatch.draw(diceRolls.get(i).value == 1? dieFace1:
				diceRolls.get(i).value == 2? dieFace2:
					diceRolls.get(i).value == 3? dieFace3:
						diceRolls.get(i).value == 4? dieFace4:
							diceRolls.get(i).value == 5? dieFace5:dieFace6,
				(screenWidth * 0.665f) + (i*screenWidth*0.048f) - robotAdj,
				(screenHeight * 0.425f),screenWidth * 0.07f, screenWidth * 0.07f);
			// A double die with one use left gets a half shadow and any die with none left gets a
			// full shadow.
			if(diceRolls.size() == 2) {
				if (diceRolls.get(0).value == diceRolls.get(1).value && diceRolls.get(i).usage == 1) {
					spriteBatch.draw(shadowHalfTexture, (screenWidth * 0.665f) + (i * screenWidth * 0.048f) - robotAdj, (screenHeight * 0.425f), screenWidth * 0.07f, screenWidth * 0.07f);
				} else if (diceRolls.get(i).usage == 0) {
					spriteBatch.draw(shadowTexture, (screenWidth * 0.665f) + (i * screenWidth * 0.048f) - robotAdj, (screenHeight * 0.425f), screenWidth * 0.07f, screenWidth * 0.07f);
				}
			}
		}

		// countdown around the dice button; when it runs out the turn is passed
		if(diceImage.isVisible()) {
			// Losing a third of delta per frame empties the sweep in about three seconds.
			float progress = diceAnimation.progress - delta / 3.0f;
			diceAnimation.setProgress(progress);
			if(progress < 0) {
				int playerCheckersLeft = 0;
				for(int i = 1; i<25;i++) {
					if (pointStacks.get(i).size() > 0 && pointStacks.get(i).get(0).clockwise) {
						playerCheckersLeft += pointStacks.get(i).size();
					}
				}
				System.out.println("sayyym : "+playerCheckersLeft);
				if(playerBar.size() + playerCheckersLeft == 0) {
					diceImage.setVisible(false);
					showGameResult(true);
				}else {
					undoStack.clear();
					playerTurn = false;
					positionTurnIndicator();
					startTurn();
					diceImage.setVisible(false);
					undoImage.setVisible(false);
				}
			}else {
				diceAnimation.draw(spriteBatch);
			}
		}
		spriteBatch.end();
		mainStage.act(delta);
		mainStage.draw();
		// Stages are drawn after the main stage in a fixed order, so the choice dialog is drawn on
		// top of the popup, bet and result stages.
		if(resultStage != null) {resultStage.act();resultStage.draw();}
		if(betStage != null) {betStage.act();betStage.draw();}
		if(popupStage != null) {popupStage.act();popupStage.draw();}
		if(choiceStage != null) {choiceStage.act();choiceStage.draw();}
	}
	
	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void resume() {

	}

	@Override
	public void pause() {

	}
	
	/**
	 * Clears the current roll, the status, continue and undo widgets and the undo history, then
	 * shows the roll button so the player can roll again.
	 */
	public void resetTurnUI() {
		System.out.println("tekrar zar at\u0131labilir");
		diceRolls.clear();
		statusLabel.setVisible(false);
		continueLabel.setVisible(false);
		adGroup.setVisible(false);
		undoStack.clear();
		rollButton.setVisible(true);
		diceImage.setVisible(false);
		undoImage.setVisible(false);
	
	}
	
	/**
	 * Loads every texture and sound, builds all widgets and listeners, sets the camera and batch,
	 * then starts a new game or restores the saved one. The layout has to be built before that
	 * last step, because both paths index slotPositions.
	 */
	@Override
	public void show() {
		Random rand = new Random();
		
		// A random start in the shared roll list.
		rollIndex = rand.nextInt(1000);
		this.screenHeight = Gdx.graphics.getHeight();
		// The width excludes game.deviceInfo.sideInset; every layout fraction and the viewport use
		// this reduced width.
		this.screenWidth = (int) (Gdx.graphics.getWidth() - game.deviceInfo.sideInset);
		Texture tableTextureTmp = game.assets.loadEncrypted("masalar/masa"+game.prefs.getInteger("masa")+(game.prefs.getInteger("masa")==0?("/"+game.bundle.get("language") + "/" + game.prefs.getInteger("yon")):"")+ "/masa.jpg");
		int w =  tableTextureTmp.getWidth(),h = tableTextureTmp.getHeight();
		tableTexture = new TextureRegion(tableTextureTmp,w,h);
		// Textures are flipped vertically because the camera set at the end of this method is
		// y-down, and horizontally when "yon" is 0 to mirror the table.
		tableTexture.flip(game.prefs.getInteger("yon")==0, true);
		checkerSpacing = screenWidth *0.057f;
		checkerSize = screenWidth *0.072f;
		Sound sound = null;
		sound = Gdx.audio.newSound(Gdx.files.internal("sound/tavla_" + 2 + ".wav"));

		sounds.add(sound);
		
		Texture selectTextureTmp = game.assets.loadEncrypted("green_circle.png");
		w =  selectTextureTmp.getWidth();
		h =  selectTextureTmp.getHeight();
		TextureRegion temp = new TextureRegion(selectTextureTmp,w,h);
		
		if(game.prefs.getInteger("masa") == 1 || game.prefs.getInteger("masa") == 3) {
			selectTextureTmp = game.assets.loadEncrypted("pul_islek_sari.png");
			selectedTexture = new TextureRegion(selectTextureTmp);
		}else {
			selectTextureTmp = game.assets.loadEncrypted("pul_islek.png");
			selectedTexture = new TextureRegion(selectTextureTmp);
		}
		diceAnimation = new SweepSprite(temp,(screenWidth * 0.9f - (screenHeight * 0.02f)) -  (game.prefs.getInteger("yon")==1?(screenWidth * 0.86f):0),
				(screenHeight * 0.45f) -  (screenHeight * 0.02f),screenHeight * 0.14f,screenHeight  * 0.14f,true);
		// "hiz" 1 gives 0.5 and "hiz" 5 gives 0.1.
		animSpeed = (6 - game.prefs.getInteger("hiz")) * 0.1f;
		
		viewport = new ScalingViewport(Scaling.none, (float) (Gdx.graphics.getWidth() - game.deviceInfo.sideInset), Gdx.graphics.getHeight());
		
		mainStage = new Stage(viewport);
		skin = new Skin(Gdx.files.internal("data/uiskin.json"));
	
//		reklam
		xOffset = game.prefs.getInteger("yon") == 0?0:(screenWidth*0.056f);
		
		// The ad button starts hidden; a click hides it and calls game.videoAds.showRewardedAd. It
		// is placed with the first xOffset value set just above.
		adGroup = new Group();
		adGroup.setSize((screenWidth) * 0.12f, (screenHeight) * 0.07f);
		adGroup.setPosition((screenWidth) * 0.608f + xOffset, screenHeight*0.57f);
		adGroup.setVisible(false);
		adGroup.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				adGroup.setVisible(false);
				game.videoAds.showRewardedAd();
			}
		});
		mainStage.addActor(adGroup);
		Texture orangeButtonTexture = game.assets.loadTexture("oTopla.png");
		Image backgroundImage = new Image(orangeButtonTexture);
		backgroundImage.setSize(adGroup.getWidth(),adGroup.getHeight());
		adGroup.addActor(backgroundImage);
		Label label = new Label(game.bundle.get("izle_at"),skin,"isimlik");
		label.setBounds(0, 0, screenWidth *0.08f, screenHeight*0.06f);
		label.setFontScale((((screenHeight/48f))*0.025f), ((screenHeight/48f))*0.025f);
		label.setY(screenHeight*0.005f);
		label.setX(screenWidth *0.01f);
		label.setAlignment(8|1);
		adGroup.addActor(label);
		Texture labelTexture = game.assets.loadTexture("encrypted/reklam.png");
		Image labelImage = new Image(labelTexture);
		labelImage.setSize(screenWidth *0.05f, screenHeight*0.06f);
		labelImage.setPosition(screenWidth *0.066f,screenHeight*0.0035f);
		adGroup.addActor(labelImage);
		// InputMultiplexer offers each event to BoardInputHandler first and passes it to mainStage
		// only if the handler does not consume it.
		inputMultiplexer = new InputMultiplexer();
		inputMultiplexer.addProcessor(new BoardInputHandler(this));
		inputMultiplexer.addProcessor(mainStage);
		
		boardLayout = new PointLayoutBuilder();
//		layout yükle
		if(game.prefs.getInteger("yon") == 1) {
			boardLayout.buildBottomLayout(screenWidth,screenHeight,slotPositions);
		}else{
			boardLayout.buildTopLayout(screenWidth,screenHeight,slotPositions);
		}
		
		System.out.println("ggggggg"+"   :  "+1);
		
		statusLabel = new Label(game.bundle.get("gele"),skin,"isimlik");
		roundLabel = new Label("",skin,"isimlik");
		
		// Reassigned with the opposite condition; the labels and everything later read this value,
		// while adGroup keeps the position from the first one.
		xOffset = game.prefs.getInteger("yon") == 1?0:(screenWidth*0.056f);
		roundLabel.setSize(screenWidth * 0.13f, screenHeight * 0.05f);
		statusLabel.setPosition(screenWidth * 0.674f - xOffset, screenHeight * 0.56f);
		roundLabel.setPosition(game.prefs.getInteger("yon")==0?screenWidth-roundLabel.getWidth():0, screenHeight-roundLabel.getHeight());
		
		statusLabel.setAlignment(1);
		roundLabel.setAlignment(1);
		statusLabel.setSize(screenWidth * 0.1f, screenHeight * 0.05f);
		statusLabel.setFontScale((((screenHeight/48f))*0.025f), ((screenHeight/48f))*0.025f);
		roundLabel.setFontScale((((screenHeight/48f))*0.025f), ((screenHeight/48f))*0.025f);
		System.out.println("ggggggg"+"   :  "+2);
		
		continueLabel = new Label(game.bundle.get("devam"),skin,"isimlik");
		continueLabel.setSize(screenWidth * 0.1f, screenHeight * 0.07f);
		continueLabel.setPosition(screenWidth * 0.674f - xOffset, screenHeight * 0.395f);
		continueLabel.setAlignment(1);
		continueLabel.setFontScale((((screenHeight/48f))*0.025f), ((screenHeight/48f))*0.025f);
		
		// Clicking continue passes a turn with no legal move to the robot and hides the turn
		// widgets.
		continueLabel.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				statusLabel.setVisible(false);
				continueLabel.setVisible(false);
				undoStack.clear();
				playerTurn = false;
				adGroup.setVisible(false);
				positionTurnIndicator();
				startTurn();
				diceImage.setVisible(false);
				undoImage.setVisible(false);
			}
		});

		System.out.println("ggggggg"+"   :  "+3);
		
		float offset = game.prefs.getInteger("yon") == 1?screenWidth*0.9f:0;
		stakeLabel = new Label("X1",skin,"bahis");
		stakeLabel.setSize(screenWidth * 0.05f, screenHeight * 0.06f);
		stakeLabel.setPosition((screenWidth * 0.026f) + offset, screenHeight * 0.47f);
		stakeLabel.setAlignment(1);
		stakeLabel.setFontScale((((screenHeight/48f))*0.03f), ((screenHeight/48f))*0.03f);
		// The player may offer only before rolling, while cubeOwner is 0 or 2 and the stake is
		// below maxStake; the offer sets cubeOwner to 1.
		stakeLabel.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(playerTurn && diceRolls.size() == 0){
					if((cubeOwner == 0 || cubeOwner == 2)  && stake < maxStake){
						cubeOwner = 1;
						offerDoubleToRobot();
					}
				}
			}
		});
		mainStage.addActor(stakeLabel);

		System.out.println("ggggggg"+"   :  "+4);
			
		opponentPipLabel = new Label("",skin,"bahis");
		opponentPipLabel.setSize(screenWidth * 0.05f, screenHeight * 0.03f);
		opponentPipLabel.setPosition((screenWidth * 0.026f) + offset, screenHeight * 0.97f);
		opponentPipLabel.setAlignment(1);
		opponentPipLabel.setFontScale((((screenHeight/48f))*0.025f), ((screenHeight/48f))*0.025f);
		
		mainStage.addActor(opponentPipLabel);
		
		playerPipLabel = new Label("",skin,"bahis");
		playerPipLabel.setSize(screenWidth * 0.05f, screenHeight * 0.03f);
		playerPipLabel.setPosition((screenWidth * 0.026f) + offset, screenHeight * 0.0f);
		playerPipLabel.setAlignment(1);
		playerPipLabel.setFontScale((((screenHeight/48f))*0.025f), ((screenHeight/48f))*0.025f);
		
		mainStage.addActor(playerPipLabel);
		System.out.println("ggggggg"+"   :  "+5);
		mainStage.addActor(continueLabel);
		mainStage.addActor(roundLabel);
		mainStage.addActor(statusLabel);
		
		continueLabel.setVisible(false);
		statusLabel.setVisible(false);
		
		Texture diceImageTexture = game.assets.loadEncrypted("dice.png");
		temp  = new TextureRegion(diceImageTexture);
		TextureRegionDrawable region = new TextureRegionDrawable(temp);
		diceImage = new Image(region);
		diceImage.setSize(screenHeight * 0.1f, screenHeight * 0.1f);
		diceImage.setPosition(screenWidth * 0.9f - (game.prefs.getInteger("yon") == 1 ?(screenWidth * 0.86f):0), screenHeight * 0.45f);
		showDice(false);
		// The dice button ends the player's turn early; render's countdown ends it the same way
		// when time runs out.
		diceImage.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				resolveTurnEnd();
			}
		});

//		geri al
		Texture undoImageTexture = game.assets.loadEncrypted("geri_al.png");
		temp  = new TextureRegion(undoImageTexture);
		region = new TextureRegionDrawable(temp);
		undoImage = new Image(region);

		undoImage.setVisible(false);
		undoImage.setSize(screenHeight * 0.08f, screenHeight * 0.08f);
		undoImage.setPosition((screenWidth * 0.526f) - ( screenHeight * 0.04f), screenHeight * 0.46f);
		// Undo pops the last MoveState: the checker leaves its landing point and returns to its
		// source or to the bar (source 26), the used dice regain uses, and any robot checker it
		// hit goes back to its point.
		undoImage.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(undoStack.size() > 0) {
					highlightSprites.clear();
					diceImage.setVisible(false);
					MoveState lastMove = undoStack.get(undoStack.size()-1);
					int fromPoint = lastMove.fromPoint;
					int toPoint = lastMove.toPoint;
					// A borne-off destination beyond 25 is kept in index 25.
					if(toPoint > 25) {toPoint = 25;}
					pointStacks.get(toPoint).remove(lastMove.checker);
					if(fromPoint == 26) {
						playerBar.add(lastMove.checker);
					}else {
						pointStacks.get(fromPoint).add(lastMove.checker);
					}
					for(int i=0;i<lastMove.usedDice.size();i++) {
						for(int j=0;j<diceRolls.size();j++) {
							// Each used value restores one use to the first matching die below 2;
							// undoing one 3 from a 3-3 at usages 0 and 1 leaves 1 and 1.
							if(diceRolls.get(j).value == lastMove.usedDice.get(i) && diceRolls.get(j).usage < 2) {
								diceRolls.get(j).usage++;
								break;
							}
						}
					}
					System.out.println("kirik size : "+lastMove.moves.size());
					// Each recorded hit puts the robot checker back on point move.steps and takes
					// it off robotBar.
					for (CheckerMove move : lastMove.moves) {
						pointStacks.get(move.steps).add(move.checker);
						robotBar.remove(move.checker);
					}
					undoStack.remove(lastMove);
				}
				// With nothing left to undo, the undo button hides and the ad button reappears if
				// enabled.
				if(undoStack.size() == 0) {
					undoImage.setVisible(false);
					if(game.adGroupEnabled) {
						adGroup.setVisible(true);
					}
				}
				updateMovableChecks();
				layoutCheckers(true);
			}
		});
		game.buttonEffects.bounce(diceImage,1.2f);
		game.buttonEffects.bounce(undoImage,1.2f);
		System.out.println("ggggggg"+"   :  "+7);
		
		mainStage.addActor(diceImage);
		mainStage.addActor(undoImage);
		
		Texture sideTextureTmp = game.assets.loadEncrypted("sol.jpg");
		sideTexture = new TextureRegion(sideTextureTmp);
		sideTexture.flip(game.prefs.getInteger("yon")==0, true);
		System.out.println("ggggggg"+"   :  "+71);
		if(game.prefs.getInteger("masa") == 3) {
			selectTextureTmp = game.assets.loadEncrypted("isaret_sari.png");
			highlightTexture = new TextureRegion(selectTextureTmp);
		}else if(game.prefs.getInteger("masa") == 1) {
			selectTextureTmp = game.assets.loadEncrypted("isaret_sari5.png");
			highlightTexture = new TextureRegion(selectTextureTmp);
		}else{
			selectTextureTmp = game.assets.loadEncrypted("islek.png");
			highlightTexture = new TextureRegion(selectTextureTmp);
		}
		highlightTexture.flip(false, true);
		selectTextureTmp = game.assets.loadEncrypted("toplama_islek.png");
		collectTexture = new TextureRegion(selectTextureTmp);
		collectTexture.flip(false, true);
		
		for(int i=0;i<6;i++) {
			Texture die = null;

			die = game.assets.loadTexture("zarlar/zar_"+game.prefs.getInteger("zar")+"/"+(i==0?"zar_1":i==1?"zar_2":i==2?"zar_3":i==3?"zar_4":i==4?"zar_5":"zar_6")+".png");
		
			if(i==0) {
				w =  die.getWidth(); h =  die.getHeight(); dieFace1 = new TextureRegion(die,w,h);
			}
			if(i==1) {
				w =  die.getWidth(); h =  die.getHeight(); dieFace2 = new TextureRegion(die,w,h);
			}
			if(i==2) {
				w =  die.getWidth(); h =  die.getHeight(); dieFace3 = new TextureRegion(die,w,h);
			}
			if(i==3) {
				w =  die.getWidth(); h =  die.getHeight(); dieFace4 = new TextureRegion(die,w,h);
			}
			if(i==4) {
				w =  die.getWidth(); h =  die.getHeight(); dieFace5 = new TextureRegion(die,w,h);
			}
			if(i==5) {
				w =  die.getWidth(); h =  die.getHeight(); dieFace6 = new TextureRegion(die,w,h);
			}
		}
		System.out.println("ggggggg"+"   :  "+72);
		dieFace1.flip(false, true);dieFace2.flip(false, true);dieFace3.flip(false, true);
		dieFace4.flip(false, true);dieFace5.flip(false, true);dieFace6.flip(false, true);
		System.out.println("ggggggg"+"   :  "+73);
		// The "pul" preference swaps the two tray textures, and the same swap below trades the two
		// checker textures, so the colours change sides together.
		Texture bottomBarTmp = game.assets.loadEncrypted("/pullar/pul" + game.prefs.getInteger("pulKategori")+"/"+(game.prefs.getInteger("pul")==0?"toplaB":"topla")+ ".png");
		w =  bottomBarTmp.getWidth();h=bottomBarTmp.getHeight();
		bottomBarTexture = new TextureRegion(bottomBarTmp,w,h);
		bottomBarTexture.flip(game.prefs.getInteger("yon")==1, true);
		System.out.println("ggggggg"+"   :  "+74);
		bottomBarTmp = game.assets.loadEncrypted("/pullar/pul" + game.prefs.getInteger("pulKategori")+"/"+(game.prefs.getInteger("pul")==1?"toplaB":"topla")+ ".png");
		w =  bottomBarTmp.getWidth();h=bottomBarTmp.getHeight();
		topBarTexture = new TextureRegion(bottomBarTmp,w,h);
		topBarTexture.flip(game.prefs.getInteger("yon")==1, false);
		System.out.println("ggggggg"+"   :  "+75);

		System.out.println("ggggggg"+"   :  "+8);
		bottomBarTmp = game.assets.loadEncrypted("shadow_half.png");
		w =  bottomBarTmp.getWidth();h=bottomBarTmp.getHeight();
		shadowHalfTexture = new TextureRegion(bottomBarTmp,w,h);
		shadowHalfTexture.flip(false, true);
		bottomBarTmp = game.assets.loadEncrypted("shadow.png");
		w =  bottomBarTmp.getWidth();h=bottomBarTmp.getHeight();
		shadowTexture = new TextureRegion(bottomBarTmp,w,h);
		shadowTexture.flip(false, true);
		bottomBarTmp = game.assets.loadEncrypted("pullar/pul" + game.prefs.getInteger("pulKategori")+"/ta" + (game.prefs.getInteger("pul") == 0?"b":"") + ".png");
		w =  bottomBarTmp.getWidth();h=bottomBarTmp.getHeight();
		opponentCheckerTexture = new TextureRegion(bottomBarTmp,w,h);
		opponentCheckerTexture.flip(false, true);
		
		bottomBarTmp = game.assets.loadEncrypted("pullar/pul" + game.prefs.getInteger("pulKategori")+"/ta" + (game.prefs.getInteger("pul") != 0?"b":"") + ".png");
		w =  bottomBarTmp.getWidth();h=bottomBarTmp.getHeight();
		playerCheckerTexture = new TextureRegion(bottomBarTmp,w,h);
		playerCheckerTexture.flip(false, true);
		System.out.println("ggggggg"+"   :  "+9);

		Gdx.input.setInputProcessor(inputMultiplexer);

		Texture smileTexture = game.assets.loadEncrypted("smile.png");
		temp  = new TextureRegion(smileTexture);
		TextureRegionDrawable smileRegion = new TextureRegionDrawable(temp);
		smileImage = new Image(smileRegion );
		smileImage.setPosition(screenWidth * 0.029f, screenHeight * 0.80f);
		smileImage.setSize(screenHeight * 0.1f, screenHeight * 0.1f);
		smileImage.setVisible(false);

		Texture rollButtonTexture = game.assets.loadEncrypted("roll/"+game.bundle.get("language") + ".png");
		temp  = new TextureRegion(rollButtonTexture);
		TextureRegionDrawable rollImageRegion = new TextureRegionDrawable(temp);
		rollButton = new Image(rollImageRegion );
		rollButton.setPosition((screenWidth * 0.67f) - (screenHeight*0.1f) + (game.prefs.getInteger("yon") == 1?(screenWidth * 0.05f):0), screenHeight * 0.41f);
		rollButton.setSize(screenHeight * 0.2f, screenHeight * 0.2f);
		rollButton.setVisible(false);
		rollButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				rollButton.setVisible(false);
				startTurn();
			}
		});
		
		mainStage.addActor(rollButton);
		game.buttonEffects.bounce(rollButton,1.2f);
		
		int avatarIndex = rand.nextInt(18);
		System.out.println("ggggggg"+"   :  "+9);
		Texture robotAvatarTexture = game.assets.loadTexture("chracters/"+avatarIndex+".png");
		temp  = new TextureRegion(robotAvatarTexture);
		TextureRegionDrawable robotRegion = new TextureRegionDrawable(temp);
		robotAvatarImage = new Image(robotRegion);
		robotAvatarImage.setPosition(game.prefs.getInteger("yon")==0?(screenWidth * 0.9f):(screenWidth * 0.03f), screenHeight * 0.773f);
		robotAvatarImage.setSize(screenHeight * 0.135f, screenHeight * 0.135f);
		
		avatarImage = new Image(avatarDrawable);
		avatarImage.setPosition(game.prefs.getInteger("yon")==0?(screenWidth * 0.9f):(screenWidth * 0.03f), screenHeight * 0.161f);
		avatarImage.setSize(screenHeight * 0.135f, screenHeight * 0.135f);
		
		Texture turnIndicatorTexture = game.assets.loadEncrypted("uc.png");
		turnIndicator = new Image(turnIndicatorTexture);
		turnIndicator.setPosition(game.prefs.getInteger("yon")==0?(screenWidth * 0.898f):(screenWidth * 0.03f), (screenHeight * 0.158f));
		turnIndicator.setSize(screenHeight * 0.139f, screenHeight * 0.139f);
		turnIndicator.setVisible(false);
		
		mainStage.addActor(smileImage);
		mainStage.addActor(robotAvatarImage);
		mainStage.addActor(avatarImage);
		mainStage.addActor(turnIndicator);

		Image playerHome = new Image(playerCheckerTexture);
		playerHome.setPosition((screenWidth * 0.085f)+(game.prefs.getInteger("yon") == 1?(0):(screenWidth * 0.81f)),screenHeight * 0.161f);
		playerHome.setSize(screenHeight * 0.04f,screenHeight * 0.04f);
		mainStage.addActor(playerHome);
		
		Image robotHome = new Image(opponentCheckerTexture);
		robotHome.setPosition((screenWidth * 0.085f)+(game.prefs.getInteger("yon") == 1?(0):(screenWidth * 0.81f)), screenHeight * 0.773f);
		robotHome.setSize(screenHeight * 0.04f,screenHeight * 0.04f);
		mainStage.addActor(robotHome);

		Texture orientationTexture = game.assets.loadEncrypted("yon.png");
		orientationImage = new Image(orientationTexture);
		orientationImage.setPosition(game.prefs.getInteger("yon")==0?(screenWidth * 0.9f):(screenWidth * 0.03f), screenHeight * 0.653f);
		orientationImage.setSize(screenHeight * 0.135f, screenHeight * 0.1f);

		System.out.println("ggggggg"+"   :  "+10);
		
		Texture homeTexture = game.assets.loadEncrypted("home.png");
		temp  = new TextureRegion(homeTexture);
		TextureRegionDrawable homeImageRegion = new TextureRegionDrawable(temp);
		Actor homeImage = new Image(homeImageRegion);
		homeImage.setPosition(game.prefs.getInteger("yon")==0?(screenWidth * 0.92f):(screenWidth * 0.045f), screenHeight * 0.01f);
		homeImage.setSize(screenHeight * 0.08f, screenHeight * 0.08f);
		homeImage.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				showResignDialog();
			}
		});
		homeImage.setOrigin(screenHeight * 0.05f,screenHeight * 0.05f);
		mainStage.addActor(homeImage);

		// The y-down camera is why the textures above are flipped; the batch exists before newGame
		// or loadGame, so the first render can draw.
		camera = new OrthographicCamera();
		camera.setToOrtho(true,screenWidth,screenHeight);
		spriteBatch = new SpriteBatch();
		// A restored game clears firstTurn, so it never runs the opening roll, even when loadGame
		// starts a new game for a finished save.
		if(startNewGame){
			newGame();
		}else {
			firstTurn = false;
			loadGame();
		}
	}

	/**
	 * Shows the ad button only on the player's turn with both dice still unused (1 and 1 for a
	 * normal roll, 2 and 2 for doubles), raised to 62% of height when the status label is visible.
	 */
	public void updateAdGroup() {
		if (playerTurn && diceRolls.size() == 2
				&& (diceRolls.get(0).value != diceRolls.get(1).value && diceRolls.get(0).usage == 1 && diceRolls.get(1).usage == 1
				|| diceRolls.get(0).value == diceRolls.get(1).value && diceRolls.get(0).usage == 2 && diceRolls.get(1).usage == 2)) {
			adGroup.setVisible(true);
			if (statusLabel.isVisible()) {
				adGroup.setY(screenHeight * 0.62f);
				return;
			}
			adGroup.setY(screenHeight * 0.57f);
		}
	}

	/**
	 * Adds a highlight sprite on each point the checker on selectedPoint can reach with the
	 * current dice. It tries each die first and, while the player has at most one bar checker,
	 * chains the remaining dice from the new spot. Example from 13 with 3-5: 16 then 21, and 18
	 * then 21, with 21 shown once.
	 */
	public void highlightSelectableMoves() {
		movableCheckers.clear();
		HashMap<Integer, Boolean> shownPoints = new HashMap<Integer, Boolean>();
		System.out.println("secilen :  : j : " + selectedPoint);
		int from = selectedPoint;
		// 0 is accepted without a check, as the bar; any other index needs a player checker on it.
		if (from == 0 || pointStacks.get(from).size() > 0 && pointStacks.get(selectedPoint).get(0).clockwise) {
			for (int i = 0; i < diceRolls.size(); i++) {
				int target = selectedPoint;
				ArrayList<ColumnStep> diceCopy = new ArrayList<ColumnStep>();
				for (int j = 0; j < diceRolls.size(); j++) {
					try {
						diceCopy.add(diceRolls.get(j).clone());
					} catch (CloneNotSupportedException e) {
						e.printStackTrace();
					}
				}
				int dice = i;
				while (dice < diceCopy.size()) {
					boolean canCollect = true;
					for (int k = 1; k < 19; k++) {
						if (pointStacks.get(k).size() > 0 && pointStacks.get(k).get(0).clockwise) {
							canCollect = false;
							break;
						}
					}
					System.out.println("toplanabilir f :  : j : " + canCollect + target);
					class TargetBlockCheck {
						private boolean isBlocked(int point) {
							System.out.println("sorgum :  : jl : " + point);
							for (int checkPoint = point - 1; checkPoint > 18; checkPoint--) {
								System.out.println("sorgum :  : jk : " + point);
								if (pointStacks.get(checkPoint).size() > 0 && pointStacks.get(checkPoint).get(0).clockwise) {
									System.out.println("sorgum :  : j : " + point);
									return true;
								}
							}
							return false;
						}
					}
					// A die is skipped when it has no uses or when none of these holds: an
					// overshooting bear-off with nothing behind, an exact bear-off to 25, or a
					// landing on a point not held by two or more robot checkers.
					if (diceCopy.get(dice).usage <= 0
							|| (!canCollect || diceCopy.get(dice).value + selectedPoint <= 25 || new TargetBlockCheck().isBlocked(selectedPoint))
							&& (diceCopy.get(dice).value + target != 25 || !canCollect)
							&& (diceCopy.get(dice).value + target >= 25
							|| pointStacks.get(diceCopy.get(dice).value + target).size() > 1
							&& !pointStacks.get(diceCopy.get(dice).value + target).get(0).clockwise)) {
						dice++;
						continue;
					}
					Checker preview = new Checker();
					int point;
					// Any bear-off is shown on slot 25, drawn with the collect texture.
					if (diceCopy.get(dice).value + target > 25) {
						point = 25;
					} else {
						point = diceCopy.get(dice).value + target;
					}
					float x = slotPositions.get(point).get(0).x;
					float y = slotPositions.get(point).get(0).y + (point > 12 && point < 25 ? slotPositions.get(point).get(0).rotation : 0.0f)
							+ (point > 12 ? 1 : -1) * screenHeight * 0.014f;
					preview.dropSpeed = slotPositions.get(point).get(pointStacks.get(point).size()).rotation;
					Sprite sprite = new Sprite();
					sprite.setRegion(point > 24 ? collectTexture : highlightTexture);
					if (game.prefs.getInteger("masa") == 3) {
						if (point > 24) {
							sprite.setSize(screenWidth * 0.078f, screenHeight * 0.415f);
						} else {
							sprite.setSize(screenWidth * 0.071f, screenHeight * 0.33f);
						}
					} else if (game.prefs.getInteger("masa") == 1) {
						if (point <= 24) {
							sprite.setSize(screenWidth * 0.073f, screenHeight * 0.37f);
						} else {
							sprite.setSize(screenWidth * 0.078f, screenHeight * 0.415f);
						}
					} else if (point <= 24) {
						sprite.setSize(screenWidth * 0.073f, screenHeight * 0.36f);
					} else {
						sprite.setSize(screenWidth * 0.078f, screenHeight * 0.415f);
					}
					sprite.setOrigin(sprite.getWidth() / 2.0f, sprite.getHeight() / 2.0f);
					// Highlights for points below 13 are turned 180 degrees, and the others are
					// lifted by 35% of screen height.
					if (point < 13) {
						sprite.rotate(180.0f);
					} else {
						sprite.rotate(0.0f);
						y -= screenHeight * 0.35f;
					}
					float spriteX;
					if (game.prefs.getInteger("masa") == 3) {
						if (point <= 24) {
							spriteX = x - screenWidth * 0.005f;
							y += point > 12 ? screenHeight * 0.032f : -screenHeight * 0.005f;
						} else {
							spriteX = x - screenWidth * 0.011f;
							y -= screenHeight * 0.03f;
						}
					} else if (game.prefs.getInteger("masa") == 1) {
						if (point <= 24) {
							spriteX = x - screenWidth * 0.006f;
							y -= screenHeight * 0.01f;
						} else {
							spriteX = x - screenWidth * 0.011f;
							y -= screenHeight * 0.03f;
						}
					} else if (point <= 24) {
						spriteX = x - screenWidth * 0.006f;
					} else {
						spriteX = x - screenWidth * 0.011f;
						y -= screenHeight * 0.03f;
					}
					sprite.setPosition(spriteX, y);
					// shownPoints keeps one sprite per point when several dice orders reach the
					// same point.
					if (!shownPoints.containsKey(point)) {
						highlightSprites.add(sprite);
						shownPoints.put(point, Boolean.TRUE);
					}
					target += diceCopy.get(dice).value;
					diceCopy.get(dice).usage--;
					// With at most one bar checker the search restarts from the first die at the
					// new target, chaining moves; with two or more, only single-die landings are
					// shown.
					if (playerBar.size() <= 1) {
						System.out.println("karaa : j : " + screenWidth * 0.001f);
						dice = 0;
						continue;
					}
					break;
				}
			}
			return;
		}
		System.out.println("eksi2222 :  : j : " + selectedPoint);
		// An invalid selection falls back to -2, no selection.
		selectedPoint = -2;
	}

	/**
	 * Asks the all-home player whether to bear off automatically; the dialog stage takes input
	 * until a choice is made.
	 */
	public void showAutoCollectDialog() {
		autoCollecting = true;
		choiceStage = new Stage(viewport);
		Gdx.input.setInputProcessor(choiceStage);
		Label label = new Label(game.bundle.get("autoCollect"), skin, "p1");
		label.setSize(screenWidth * 0.17f, screenHeight * 0.1f);
		label.setX(screenWidth * 0.12f);
		label.setY(screenHeight * 0.45f);
		label.setAlignment(1);
		label.setFontScale((((screenHeight/48f))*0.03f), ((screenHeight/48f))*0.03f);
		label.getStyle().background = new TextureRegionDrawable(game.assets.loadTexture("oTopla.png"));
		choiceStage.addActor(label);
		Label noLabel = new Label(game.bundle.get("no"), skin, "p2");
		noLabel.setSize(screenHeight * 0.1f, screenHeight * 0.1f);
		noLabel.setX(screenWidth * 0.31f);
		noLabel.setY(screenHeight * 0.45f);
		noLabel.setAlignment(1);
		noLabel.setFontScale((((screenHeight/48f))*0.025f), ((screenHeight/48f))*0.025f);
		noLabel.getStyle().background = new TextureRegionDrawable(game.assets.loadTexture("tBtn.png"));
		noLabel.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// "No" sets collectChoice to 2, so the question is not asked again, and shows the
				// roll button.
				playerTurn = true;
				rollButton.setVisible(true);
				choiceStage.dispose();
				collectChoice = 2;
				autoCollecting = false;
				restoreInput();
			}
		});
		choiceStage.addActor(noLabel);
		Label yesLabel = new Label(game.bundle.get("yes"), skin, "p2");
		yesLabel.setSize(screenHeight * 0.1f, screenHeight * 0.1f);
		yesLabel.setX(screenWidth * 0.37f);
		yesLabel.setY(screenHeight * 0.45f);
		yesLabel.setAlignment(1);
		yesLabel.setFontScale((((screenHeight/48f))*0.025f), ((screenHeight/48f))*0.025f);
		yesLabel.getStyle().background = new TextureRegionDrawable(game.assets.loadTexture("tBtn.png"));
		yesLabel.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// "Yes" sets collectChoice to 1, so this and later player turns are played by
				// startRobotTurn.
				choiceStage.dispose();
				collectChoice = 1;
				startRobotTurn();
				restoreInput();
			}
		});
		choiceStage.addActor(yesLabel);
	}

	/**
	 * Asks whether to resign; "yes" ends the game as a loss and "cancel" closes the dialog and
	 * gives input back.
	 */
	public void showResignDialog() {
		popupOpen = true;
		popupStage = new Stage(viewport);
		Gdx.input.setInputProcessor(popupStage);
		Texture rawPixmap = new PixelTexture().createTexture();
		Widget blackoutWidget = new Image(rawPixmap);
		Actor backgroundImage = new Image(game.assets.loadEncrypted("arka_mavi.png"));
		backgroundImage.setX(screenWidth * 0.2f);
		backgroundImage.setY(screenHeight * 0.2f);
		backgroundImage.setWidth(screenWidth * 0.6f);
		backgroundImage.setHeight(screenHeight * 0.6f);
		blackoutWidget.setFillParent(true);
		popupStage.addActor(blackoutWidget);
		popupStage.addActor(backgroundImage);
		Label titleLabel = new Label(game.bundle.get("pesEt"), skin, "beyaz");
		titleLabel.setSize(screenWidth * 0.1f, screenHeight * 0.05f);
		titleLabel.setPosition(screenWidth * 0.5f - titleLabel.getWidth() / 2.0f, screenHeight * 0.705f);
		titleLabel.setFontScale((((screenHeight/48f))*0.045f), ((screenHeight/48f))*0.045f);
		popupStage.addActor(titleLabel);
		Label questionLabel = new Label(game.bundle.get("soru"), skin);
		questionLabel.setAlignment(1);
		questionLabel.setWidth(screenWidth * 0.6f);
		questionLabel.setHeight(screenHeight * 0.2f);
		questionLabel.setFontScale((((screenHeight/48f))*0.03f), ((screenHeight/48f))*0.03f);
		questionLabel.setX(screenWidth * 0.2f);
		questionLabel.setY(screenHeight * 0.45f);
		popupStage.addActor(questionLabel);
		Label yesLabel = new Label(game.bundle.get("yes"), skin, "kirmizi");
		yesLabel.setX(screenWidth * 0.3f);
		yesLabel.setY(screenHeight * 0.28f);
		yesLabel.setWidth(screenWidth * 0.15f);
		yesLabel.setAlignment(1);
		yesLabel.setFontScale((((screenHeight/48f))*0.03f), ((screenHeight/48f))*0.03f);
		yesLabel.getStyle().background = new TextureRegionDrawable(game.assets.loadEncrypted("btn_red2.png"));
		yesLabel.setHeight(screenHeight * 0.07f);
		Label cancelLabel = new Label(game.bundle.get("cancel"), skin, "yesil");
		cancelLabel.setAlignment(1);
		cancelLabel.setX(screenWidth * 0.55f);
		cancelLabel.setY(screenHeight * 0.28f);
		cancelLabel.setWidth(screenWidth * 0.15f);
		cancelLabel.setFontScale((((screenHeight/48f))*0.03f), ((screenHeight/48f))*0.03f);
		cancelLabel.getStyle().background = new TextureRegionDrawable(game.assets.loadEncrypted("btn_green.png"));
		cancelLabel.setHeight(screenHeight * 0.07f);
		yesLabel.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				popupStage.dispose();
				pause();
				// Emptying index 25 makes showGameResult count a mars, so resigning always costs
				// double: robotScore rises by 2 and the points are bid·stake·2.
				pointStacks.get(25).clear();
				showGameResult(false);
			}
		});
		cancelLabel.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				popupStage.dispose();
				restoreInput();
				popupOpen = false;
			}
		});
		popupStage.addActor(cancelLabel);
		popupStage.addActor(yesLabel);
	}

	/**
	 * The robot offers the cube: accepting doubles the stake, sets cubeOwner to 2 and lets the
	 * robot move; declining ends the game as a loss.
	 */
	public void showDoubleOffer() {
		betStage = new Stage(viewport);
		Gdx.input.setInputProcessor(betStage);
		Texture rawPixmap = new PixelTexture().createTexture();
		Widget blackoutWidget = new Image(rawPixmap);
		Actor backgroundImage = new Image(game.assets.loadEncrypted("arka_mavi.png"));
		backgroundImage.setX(screenWidth * 0.49f);
		backgroundImage.setY(screenHeight * 0.33f);
		backgroundImage.setWidth(screenWidth * 0.35f);
		backgroundImage.setHeight(screenHeight * 0.34f);
		blackoutWidget.setFillParent(true);
		betStage.addActor(blackoutWidget);
		betStage.addActor(backgroundImage);
		Label messageLabel = new Label(game.bundle.get("vido"), skin);
		messageLabel.setAlignment(1);
		messageLabel.setWidth(screenWidth * 0.35f);
		messageLabel.setHeight(screenHeight * 0.2f);
		messageLabel.setFontScale((((screenHeight/48f))*0.025f), ((screenHeight/48f))*0.025f);
		messageLabel.setX(screenWidth * 0.49f);
		messageLabel.setY(screenHeight * 0.47f);
		betStage.addActor(messageLabel);
		Label acceptLabel = new Label(game.bundle.get("kabul"), skin, "yesil");
		acceptLabel.setX(screenWidth * 0.53f);
		acceptLabel.setY(screenHeight * 0.38f);
		acceptLabel.setWidth(screenWidth * 0.1f);
		acceptLabel.setAlignment(1);
		acceptLabel.setFontScale((((screenHeight/48f))*0.025f), ((screenHeight/48f))*0.025f);
		acceptLabel.getStyle().background = new TextureRegionDrawable(game.assets.loadEncrypted("btn_green.png"));
		acceptLabel.setHeight(screenHeight * 0.05f);
		Label rejectLabel = new Label(game.bundle.get("red"), skin, "kirmizi");
		rejectLabel.setAlignment(1);
		rejectLabel.setX(screenWidth * 0.7f);
		rejectLabel.setY(screenHeight * 0.38f);
		rejectLabel.setWidth(screenWidth * 0.1f);
		rejectLabel.setFontScale((((screenHeight/48f))*0.025f), ((screenHeight/48f))*0.025f);
		rejectLabel.getStyle().background = new TextureRegionDrawable(game.assets.loadEncrypted("btn_red2.png"));
		rejectLabel.setHeight(screenHeight * 0.05f);
		acceptLabel.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				stakeLabel.setText("x" + (stake *= 2));
				cubeOwner = 2;
				restoreInput();
				betStage.dispose();
				planRobotMoves(pointStacks);
			}
		});
		rejectLabel.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				betStage.dispose();
				showGameResult(false);
			}
		});
		betStage.addActor(rejectLabel);
		betStage.addActor(acceptLabel);
	}

	/**
	 * Records the result, computes points as bid·stake, doubled on a mars, awards stars on a win,
	 * saves, then shows the score dialog and clears the saved game so it cannot be resumed.
	 */
	public void showGameResult(boolean won){
		game.prefs.putBoolean("kazandi", won);
		game.prefs.flush();
		int mars;
		// On a win, a mars means the robot has taken off no checker yet, so index 0 is empty.
		if (pointStacks.get(0).size() == 0) {
			mars = 1;
		} else {
			mars = 0;
		}
		resultStage = new Stage(viewport);
		Widget blackoutWidget = new Image(new PixelTexture().createTexture());
		blackoutWidget.setFillParent(true);
		resultStage.addActor(blackoutWidget);
		Actor lightImage = new Image(game.assets.loadEncrypted("isik.png"));
		lightImage.setSize(screenWidth, screenHeight);
		lightImage.setPosition(screenWidth / 2.0f - screenWidth * 0.5f, screenHeight / 2.0f - screenHeight * 0.5f);
		lightImage.setOrigin(lightImage.getWidth() / 2.0f, lightImage.getHeight() / 2.0f);
		resultStage.addActor(lightImage);
		lightImage.addAction(Actions.repeat(-1, Actions.rotateBy(360.0f, 25.0f)));
		int stars = 2;
		int points;
		if (won) {
			playerScore += mars != 0 ? 2 : 1;
			game.prefs.putInteger((mars != 0 ? "marsKazan" : "kazan") + (level - 1),
					game.prefs.getInteger((mars != 0 ? "marsKazan" : "kazan") + (level - 1)) + 1);
			// Example: bid 600, stake 2 and a mars give 2400 points, which earns 3 stars below.
			points = bid * stake * (mars == 0 ? 1 : 2);
		} else {
			int lostMars;
			// On a loss, a mars means the player has taken off no checker, so index 25 is empty.
			if (pointStacks.get(25).size() == 0) {
				lostMars = 1;
			} else {
				lostMars = 0;
			}
			robotScore += lostMars != 0 ? 2 : 1;
			game.prefs.putInteger((lostMars != 0 ? "marsKaybet" : "kaybet") + (level - 1),
					game.prefs.getInteger((lostMars != 0 ? "marsKaybet" : "kaybet") + (level - 1)) + 1);
			points = bid * stake * (lostMars == 0 ? 1 : 2);
		}
		game.prefs.flush();
		saveGame(true);
		Actor scoreBoard = new Image(game.assets.loadEncrypted("yazboz.png"));
		scoreBoard.setSize(screenWidth * 0.5f, screenHeight * 0.7f);
		scoreBoard.setPosition(screenWidth / 2.0f - scoreBoard.getWidth() / 2.0f, screenHeight / 2.0f - scoreBoard.getHeight() / 2.0f);
		resultStage.addActor(scoreBoard);
		Actor resultTitle = new Image(game.assets.loadEncrypted((won ? "win" : "lost") + "_" + game.bundle.get("language") + ".png"));
		resultTitle.setSize(screenWidth * 0.2f, screenHeight * 0.07f);
		resultTitle.setPosition(screenWidth / 2.0f - resultTitle.getWidth() / 2.0f, screenHeight * 0.62f);
		resultStage.addActor(resultTitle);
		if (won) {
			// Stars are 5 above 10000, 4 above 5000, 3 above 1000, 1 at 500 or less, and stay 2
			// for 501 to 1000; a loss gives 0 stars and negative points.
			if (points > 10000) {
				stars = 5;
			} else if (points > 5000) {
				stars = 4;
			} else if (points > 1000) {
				stars = 3;
			} else if (points <= 500) {
				stars = 1;
			}
			game.addScore(stars, "Oyun Kazad\u0131", points, true);
		} else {
			game.addScore(0, "Oyun Kaybetti", -points, true);
			stars = 0;
		}
		Label pointsLabel = new Label((won ? "+ " : "- ") + points, skin, "puan");
		pointsLabel.setAlignment(9);
		pointsLabel.setWrap(true);
		pointsLabel.setWidth(screenWidth * 0.13f);
		pointsLabel.setHeight(screenHeight * 0.06f);
		pointsLabel.setX(screenWidth * 0.5f);
		pointsLabel.setY(screenHeight * 0.445f);
		pointsLabel.setFontScale((((screenHeight/48f))*0.07f), ((screenHeight/48f))*0.07f);
		resultStage.addActor(pointsLabel);
		Label starsLabel = new Label("+" + stars, skin, "puan");
		starsLabel.setAlignment(9);
		starsLabel.setWrap(true);
		starsLabel.setWidth(screenWidth * 0.13f);
		starsLabel.setHeight(screenHeight * 0.06f);
		starsLabel.setX(screenWidth * 0.5f);
		starsLabel.setY(screenHeight * 0.36f);
		starsLabel.setFontScale((((screenHeight/48f))*0.07f), ((screenHeight/48f))*0.07f);
		resultStage.addActor(starsLabel);
		Label closeLabel = new Label(game.bundle.get("kapat"), skin, "bahis");
		closeLabel.setSize(screenWidth * 0.14f, screenHeight * 0.06f);
		closeLabel.setX(screenWidth / 2.0f - closeLabel.getWidth() / 2.0f);
		closeLabel.setY(screenHeight * 0.23f);
		closeLabel.setAlignment(1);
		closeLabel.setFontScale((((screenHeight/48f))*0.03f), ((screenHeight/48f))*0.03f);
		closeLabel.getStyle().background = new TextureRegionDrawable(game.assets.loadEncrypted("btn_red.png"));
		closeLabel.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.showMenuScreen();
			}
		});
		Actor playerAvatar = new Image(avatarImage.getDrawable());
		playerAvatar.setSize(screenHeight * 0.14f, screenHeight * 0.14f);
		playerAvatar.setX(screenWidth * 0.62f);
		playerAvatar.setY(screenHeight * 0.45f);
		resultStage.addActor(playerAvatar);
		TextureRegion crownRegion = new TextureRegion(game.assets.loadEncrypted("tac.png"));
		// The crown is flipped horizontally on a win and placed over the winner's avatar.
		crownRegion.flip(won, false);
		Actor crownImage = new Image(crownRegion);
		crownImage.setSize(screenHeight * 0.1f, screenHeight * 0.1f);
		resultStage.addActor(crownImage);
		Actor robotAvatar = new Image(robotAvatarImage.getDrawable());
		robotAvatar.setSize(screenHeight * 0.14f, screenHeight * 0.14f);
		robotAvatar.setX(screenWidth * 0.3f);
		robotAvatar.setY(screenHeight * 0.45f);
		resultStage.addActor(robotAvatar);
		float crownX;
		float crownY;
		if (won) {
			crownX = playerAvatar.getX() + screenWidth * 0.05f;
			crownY = playerAvatar.getY();
		} else {
			crownX = robotAvatar.getX() - screenWidth * 0.02f;
			crownY = robotAvatar.getY();
		}
		crownImage.setPosition(crownX, crownY + screenHeight * 0.09f);
		// Cleared after saveGame(true), so no saved game remains once the result is shown.
		game.prefs.putString("son_oyun", "");
		game.prefs.flush();
		resultStage.addActor(closeLabel);
		Gdx.input.setInputProcessor(resultStage);
	}

	/**
	 * Shows the turn marker and moves it to the player's avatar row at 15.8% of height or the
	 * robot's at 77%, on the side chosen by "yon".
	 */
	public void positionTurnIndicator() {
		turnIndicator.setVisible(true);
		turnIndicator.setPosition(game.prefs.getInteger("yon")==0?(screenWidth * 0.898f):(screenWidth * 0.03f), (playerTurn? (screenHeight * 0.158f):(screenHeight * 0.77f)));
	}
}
