/* Fill-in and cloze question page of the exam and homework screens (question22/37/43/49/50/56).
     The screen hands the question over with window.initData(bean) after the page asks for it
     (AndroidWebView.getData()); a tapped blank is reported with AndroidWebView.getFocus(...), the
     screen's keyboard text comes back through window.editContent({content}); a picked word of the
     word bank is reported with AndroidWebView.dataChange(JSON). */
var type = (location.pathname.match(/question(\d+)\.html/) || [0, '22'])[1];
var slotted = type === '22' || type === '37';
var rows = [];
var current = -1;

function esc(s) { return s == null ? '' : String(s); }

function bridge(name, arg) {
  if (window.AndroidWebView && window.AndroidWebView[name]) {
    arg === undefined ? window.AndroidWebView[name]() : window.AndroidWebView[name](arg);
  }
}

function show(i) {
  var el = document.getElementById('blank' + i);
  if (!el) return;
  var text = esc(rows[i].answer).replace(/#/g, ' / ');
  el.innerHTML = text === '' ? '&nbsp;' : text;
  if (rows[i].isRight === 1) el.className = 'blank right';
  else if (rows[i].isRight === 0) el.className = 'blank wrong';
}

function focusBlank(i, report) {
  if (i < 0 || i >= rows.length) return;
  if (current >= 0 && document.getElementById('blank' + current)) {
    document.getElementById('blank' + current).classList.remove('on');
  }
  current = i;
  document.getElementById('blank' + i).classList.add('on');
  if (report && !document.getElementById('words').childNodes.length) {
    bridge('getFocus', slotted ? i + ',0' : String(i));
  }
}

window.initData = function (bean) {
  if (typeof bean === 'string') bean = JSON.parse(bean);
  bean = bean || {};
  document.getElementById('title').innerHTML = esc(bean.Title);
  document.getElementById('image').innerHTML = bean.QuestionImage ? '<img src="' + String(bean.QuestionImage).split(',')[0] + '" onclick="bridge(\'showBigPicture\', this.src)">' : '';
  document.getElementById('passage').innerHTML = esc(bean.SubQuestionContent);
  rows = bean.SubQuestionList || [];
  var html = '';
  for (var i = 0; i < rows.length; i++) {
    html += '<div class="row">' + esc(rows[i].QuestionIndex) + ' ' + esc(rows[i].QuestionContent) +
      ' <span class="blank" id="blank' + i + '" onclick="focusBlank(' + i + ', true)">&nbsp;</span></div>';
  }
  document.getElementById('rows').innerHTML = html;
  for (var j = 0; j < rows.length; j++) show(j);
  var words = type === '43' && bean.OptionalAnswer ? String(bean.OptionalAnswer).split(/[#,|]/) : [];
  var w = '';
  for (var k = 0; k < words.length; k++) {
    if (words[k] !== '') w += '<span onclick="pick(this)">' + words[k] + '</span>';
  }
  document.getElementById('words').innerHTML = w;
};

// A word of the bank goes into the selected blank; the word it replaces is freed again.
window.pick = function (el) {
  if (current < 0) return;
  var word = el.textContent;
  var cancel = -1;
  for (var i = 0; i < rows.length; i++) {
    if (i !== current && rows[i].answer === word) { rows[i].answer = ''; show(i); cancel = i; }
  }
  rows[current].answer = word;
  show(current);
  bridge('dataChange', JSON.stringify({ index: current, answer: word, cancelIndex: cancel }));
};

window.editContent = function (data) {
  if (typeof data === 'string') data = JSON.parse(data);
  if (current < 0) return;
  rows[current].answer = String(data.content || '').replace(/&nbsp;/g, ' ');
  show(current);
};

window.jumpTo = function (i) { focusBlank(Number(i), false); };

window.nextSubQuestion = function () {
  if (current + 1 < rows.length) focusBlank(current + 1, true);
  else bridge('nextBigQuestion');
};

window.keyboardChange = function (data) {
  if (typeof data === 'string') data = JSON.parse(data);
  var open = data && data.type === 'open';
  document.getElementById('pad').style.height = open ? Math.round((data.kbHeight || 0.4) * window.innerHeight) + 'px' : '0';
};

window.onload = function () { bridge('getData'); };
