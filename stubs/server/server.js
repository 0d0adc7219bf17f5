// A small stand-in for the app's HTTP API server (the real one is not available): it serves every
// path of net.ApiService from a data file kept in memory, with the envelope {code, msg, data}.
// Codes: 200 ok, 401 not logged in / bad token, 1001 wrong mobile or password, 1002 empty
// parameter, 404 not found.
// Usage: node stubs/server/server.js [port] [dataFile]   (port 0 or absent = a free port)
'use strict';
const http = require('http');
const fs = require('fs');
const path = require('path');
const crypto = require('crypto');

const port = Number(process.argv[2] || 0);
const data = JSON.parse(fs.readFileSync(process.argv[3] || path.join(__dirname, 'data.json'), 'utf8'));
const tokens = new Map(); // token -> user
let orderSeq = 0;

class Fail {
    constructor(code, msg) {
        this.code = code;
        this.msg = msg;
    }
}

/** Fails with 1002 unless every named parameter is non-empty. */
function need(q, ...names) {
    const missing = names.find(n => !q[n]);
    return missing ? new Fail(1002, 'missing ' + missing) : null;
}

/** The page of list for page (from 1) and page_size (or pageSize), 10 by default. */
function page(list, q) {
    const p = Math.max(1, Number(q.page) || 1);
    const size = Number(q.page_size || q.pageSize) || 10;
    return list.slice((p - 1) * size, p * size);
}

function notFound(what, value) {
    return value === undefined ? new Fail(404, what + ' not found') : value;
}

function md5(text) {
    return crypto.createHash('md5').update(text).digest('hex');
}

/** Calls open to everyone: handler(q). */
const open = {
    '/api/startup/page': q => data.startupPages[q.terminal] || null,
    '/api/index': q => ({rows: data.banners.filter(b => q.type === undefined || String(b.type) === q.type)}),
    '/api/home/activity': () => Object.assign({}, data.homeActivity, {seckill: data.limitMeals.filter(m => m.meilType !== 0)}),
    '/api/meal/home': () => data.homeMeals,
    '/api/meal/home/group': () => ({rows: data.homeMeals}),
    '/api/meal/list': q => ({rows: page(data.meals, q)}),
    '/api/meal/limit': () => ({timeLimit: data.limitMeals}),
    '/api/notice/slide': () => data.slideNotices,
    '/api/notice/list': () => data.notices,
    '/api/question/list': q => ({rows: page(data.questions, q)}),
    '/api/communique/list': q => ({rows: page(data.announcements, q)}),
    '/api/news/list': q => ({rows: page(data.news, q)}),
    '/api/news/media': () => ({rows: data.news}),
    '/api/slide/list': () => data.banners.map(b => ({id: b.id, cover: b.cover, link: b.link})),
    '/api/shopping/type': () => data.categories,
    '/api/shopping/sell': q => data.goods.filter(g => g.typeId === q.brand_id),
    '/api/shopping/info': q => data.goods.filter(g => g.id === q.goods_gasoline_info_id),
    '/api/shopping/details': q => notFound('goods', data.goods.find(g => g.id === q.id)),
    '/api/app/huawei/status': () => data.huaWeiStatus,
    '/api/user/login': q => {
        const fail = need(q, 'mobile', 'password');
        if (fail) return fail;
        const user = data.users.find(u => u.mobile === q.mobile);
        if (!user || user.password !== q.password) return new Fail(1001, 'wrong mobile or password');
        const token = crypto.randomBytes(16).toString('hex');
        tokens.set(token, user);
        return {token};
    },
};

/** Orders of the user, newest first, optionally of one state. */
function orders(q, u) {
    return u.orders.filter(o => !q.state || o.state === q.state).slice().reverse();
}

/** Calls that need a logged-in user: handler(q, user). */
const own = {
    '/api/user/huanxin': (q, u) => u.huanXinId,
    '/api/user/coupons': (q, u) => {
        const meal = data.meals.find(m => m.id === q.id);
        return meal && meal.couponFlag === 'N' ? [] : u.coupons;
    },
    '/api/user/cards': (q, u) => ({rows: page(u.cards, q)}),
    '/api/user/card': (q, u) => notFound('card', u.cards.find(c => c.id === q.id)),
    '/api/user/card/process': (q, u) => u.orders.filter(o => o.cardId === q.oil_id)
        .map(o => ({id: o.id, title: `${o.months}个月套餐 ¥${o.price} ${o.state === '0' ? '待支付' : '已支付'}`})),
    '/api/meal/pay': (q, u) => {
        const fail = need(q, 'id', 'price', 'cardId', 'payType');
        if (fail) return fail;
        const meal = data.meals.find(m => m.id === q.id);
        if (!meal) return new Fail(404, 'meal not found');
        if (!u.cards.some(c => c.id === q.cardId)) return new Fail(404, 'card not found');
        if (q.couponId && !u.coupons.some(c => c.id === q.couponId)) return new Fail(404, 'coupon not found');
        const order = {
            id: 'R' + Date.now() + (++orderSeq), type: '0', state: '0', mealId: meal.id, months: meal.months,
            price: q.price, money: Number(q.money), cardId: q.cardId, couponId: q.couponId || '', payType: q.payType,
            createTime: new Date().toISOString(),
        };
        u.orders.push(order);
        const subject = `${meal.months}个月油卡套餐`;
        if (q.payType === '0') {
            const biz = JSON.stringify({out_trade_no: order.id, total_amount: order.price, subject});
            const info = `app_id=ALIPAY_APP_ID&method=alipay.trade.app.pay&charset=utf-8&biz_content=${encodeURIComponent(biz)}`;
            return `${info}&sign=${md5(info)}`;
        }
        const req = {
            appid: 'WX_APP_ID_PLACEHOLDER', partnerid: '1900000109', prepayid: 'wx' + order.id, package: 'Sign=WXPay',
            noncestr: crypto.randomBytes(8).toString('hex'), timestamp: String(Math.floor(Date.now() / 1000)),
        };
        req.sign = md5(Object.keys(req).sort().map(k => `${k}=${req[k]}`).join('&')).toUpperCase();
        return req;
    },
    '/api/order/unpaid': (q, u) => {
        const order = u.orders.filter(o => o.state === '0' && (!q.type || o.type === q.type)).pop();
        return order ? {id: order.id} : null;
    },
    '/api/order/list': orders,
    '/api/order/account/cost/order': orders,
    '/api/user/invite': (q, u) => {
        const fail = need(q, 'sub_account_phon');
        if (fail) return fail;
        (u.invited = u.invited || []).push(q.sub_account_phon);
        return null;
    },
    '/api/user/nickname': (q, u) => need(q, 'name') || (u.nickName = q.name, null),
    '/api/user/phone': (q, u) => need(q, 'mobile', 'verify') || (u.mobile = q.mobile, null),
    '/api/user/password': (q, u) => {
        const fail = need(q, 'oldPassword', 'newPassword');
        if (fail) return fail;
        if (q.oldPassword !== u.password) return new Fail(1001, 'wrong password');
        u.password = q.newPassword;
        return null;
    },
};

/** Query string and urlencoded or JSON body, merged into one object of strings. */
function params(req, url, body) {
    const q = Object.fromEntries(url.searchParams);
    if (!body) return q;
    if ((req.headers['content-type'] || '').includes('json')) {
        for (const [k, v] of Object.entries(JSON.parse(body))) q[k] = v == null ? v : String(v);
        return q;
    }
    return Object.assign(q, Object.fromEntries(new URLSearchParams(body)));
}

function answer(res, result) {
    const envelope = result instanceof Fail
        ? {code: result.code, msg: result.msg, data: null}
        : {code: 200, msg: 'ok', data: result === undefined ? null : result};
    res.writeHead(200, {'Content-Type': 'application/json; charset=utf-8'});
    res.end(JSON.stringify(envelope));
}

const server = http.createServer((req, res) => {
    let body = '';
    req.setEncoding('utf8');
    req.on('data', chunk => body += chunk);
    req.on('end', () => {
        const url = new URL(req.url, 'http://localhost');
        let q;
        try {
            q = params(req, url, body);
        } catch (e) {
            return answer(res, new Fail(1002, 'bad body'));
        }
        if (open[url.pathname]) return answer(res, open[url.pathname](q));
        if (!own[url.pathname]) return answer(res, new Fail(404, 'no such path'));
        const user = tokens.get(req.headers.token || q.token);
        answer(res, user ? own[url.pathname](q, user) : new Fail(401, 'not logged in'));
    });
});

server.listen(port, '127.0.0.1', () => console.log('listening ' + server.address().port));
